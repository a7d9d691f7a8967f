// Stand-in for Minecraft's ServerWorld (class_3218): a server-side world with a game time.
package net.minecraft;

public class class_3218 extends class_1937 {
	/** Host member: the world's game time in ticks. */
	public long time;

	public class_3218() {
		super(false);
	}

	public long method_8510() {
		return this.time;
	}
}
