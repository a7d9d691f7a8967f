// Stand-in for Minecraft's PositionedSoundInstance (class_1109).
package net.minecraft;

public class class_1109 implements class_1113 {
	private final class_2960 id;
	private final float volume;
	private final float pitch;

	/**
	 * Stores only id, volume and pitch; Minecraft also keeps category, position, repeat and
	 * attenuation.
	 */
	public class_1109(class_2960 id, class_3419 category, float volume, float pitch, class_5819 random, boolean repeat, int repeatDelay,
			class_1113.class_1114 attenuation, double x, double y, double z, boolean relative) {
		this.id = id;
		this.volume = volume;
		this.pitch = pitch;
	}

	/**
	 * A non-positional sound in the master category, as menus play them.
	 */
	public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
		return new class_1109(sound.method_14833(), class_3419.field_15248, volume, pitch, class_1113.method_43221(), false, 0,
				class_1113.class_1114.field_5478, 0.0D, 0.0D, 0.0D, true);
	}

	@Override
	public class_2960 method_4775() {
		return this.id;
	}

	@Override
	public float method_4781() {
		return this.volume;
	}

	@Override
	public float method_4782() {
		return this.pitch;
	}
}
