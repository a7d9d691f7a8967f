// Stand-in for Minecraft's Window (class_1041): only its scaled size, which the host sets.
package net.minecraft;

public class class_1041 {
	private int scaledWidth = 427;
	private int scaledHeight = 240;

	public int method_4486() {
		return this.scaledWidth;
	}

	public int method_4502() {
		return this.scaledHeight;
	}

	/** Host member. */
	public void setScaledSize(int width, int height) {
		this.scaledWidth = width;
		this.scaledHeight = height;
	}
}
