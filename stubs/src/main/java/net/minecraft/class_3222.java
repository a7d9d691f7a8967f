// Stand-in for Minecraft's ServerPlayerEntity (class_3222).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3222 extends class_1657 {
	/** Host member: every payload sent to this player's client, oldest first. */
	public final List<class_8710> sent = new ArrayList<>();

	public class_3222(class_3218 world) {
		super(world);
	}
}
