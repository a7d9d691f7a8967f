// Stand-in for Minecraft's MinecraftClient (class_310): the one client, with no window or render loop of
// its own; the host drives its ticks and frames.
package net.minecraft;

public class class_310 {
	private static final class_310 INSTANCE = new class_310();

	public final class_315 field_1690 = new class_315();
	public final class_327 field_1772 = new class_327();
	public class_746 field_1724;
	public class_437 field_1755;
	private final class_1041 window = new class_1041();
	private final class_1144 soundManager = new class_1144();

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public class_1144 method_1483() {
		return this.soundManager;
	}

	public class_1041 method_22683() {
		return this.window;
	}

	/**
	 * Opens the screen at the window's scaled size; null closes the current one.
	 */
	public void method_1507(class_437 screen) {
		this.field_1755 = screen;
		if (screen != null) {
			screen.method_25423(this, this.window.method_4486(), this.window.method_4502());
		}
	}

	/**
	 * The host calls everything on one thread, so the task runs at once.
	 */
	public void execute(Runnable task) {
		task.run();
	}
}
