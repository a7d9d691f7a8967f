// Stand-in for Minecraft's WeightedSoundSet (class_1146): the sound files of one sound event.
package net.minecraft;

import java.util.List;

public final class class_1146 {
	private final List<class_1111> sounds;

	public class_1146(List<class_1111> sounds) {
		this.sounds = sounds;
	}

	public class_1111 method_4887(class_5819 random) {
		return this.sounds.isEmpty() ? class_1144.field_5592 : this.sounds.get(random.method_43048(this.sounds.size()));
	}
}
