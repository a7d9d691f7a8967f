// Stand-in for CursorFX's cursor bridge: the shared cursor in GUI pixels, which the host sets.
package com.garnovel.cursorfx.client.integration;

public final class CursorFxCursorBridge {
	private static boolean cursor;
	private static double x;
	private static double y;

	private CursorFxCursorBridge() {
	}

	public static boolean hasCursor() {
		return cursor;
	}

	public static double getCursorX() {
		return x;
	}

	public static double getCursorY() {
		return y;
	}

	/** Host member: shows the cursor at x, y, or hides it when null. */
	public static void setCursor(Double cursorX, Double cursorY) {
		cursor = cursorX != null && cursorY != null;
		x = cursor ? cursorX : 0.0D;
		y = cursor ? cursorY : 0.0D;
	}
}
