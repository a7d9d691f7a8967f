// Stand-in for Minecraft's Screen (class_437): keeps its children, draws the drawable ones, and passes
// input on: a click to the child under the pointer, which becomes focused; keys to the focused child.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_364, class_4068 {
	private static final int KEY_ESCAPE = 256;

	protected final class_2561 field_22785;
	protected class_310 field_22787;
	protected class_327 field_22793;
	public int field_22789;
	public int field_22790;
	private final List<class_364> children = new ArrayList<>();
	private final List<class_4068> drawables = new ArrayList<>();
	private class_364 focused;

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	/** Called when the screen is opened at this size. */
	public final void method_25423(class_310 client, int width, int height) {
		this.field_22787 = client;
		this.field_22793 = client.field_1772;
		this.field_22789 = width;
		this.field_22790 = height;
		this.method_41843();
	}

	protected void method_25426() {
	}

	protected void method_37067() {
		this.children.clear();
		this.drawables.clear();
		this.focused = null;
	}

	protected <T extends class_364 & class_4068> T method_37063(T child) {
		this.children.add(child);
		this.drawables.add(child);
		return child;
	}

	protected void method_41843() {
		this.method_37067();
		this.method_25426();
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (class_4068 drawable : List.copyOf(this.drawables)) {
			drawable.method_25394(context, mouseX, mouseY, delta);
		}
	}

	/**
	 * Empty here; Minecraft's screen draws its backdrop in this method.
	 */
	public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
	}

	public void method_25419() {
		this.field_22787.method_1507(null);
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		for (class_364 child : List.copyOf(this.children)) {
			if (child.method_25402(mouseX, mouseY, button)) {
				if (this.focused != null && this.focused != child) {
					this.focused.method_25365(false);
				}
				this.focused = child;
				child.method_25365(true);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean method_25406(double mouseX, double mouseY, int button) {
		return this.focused != null && this.focused.method_25406(mouseX, mouseY, button);
	}

	@Override
	public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
		return this.focused != null && this.focused.method_25403(mouseX, mouseY, button, deltaX, deltaY);
	}

	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		// Escape always closes here with no check whether the screen allows it, and Tab or arrow
		// keys move no focus; Minecraft's screen does both.
		if (keyCode == KEY_ESCAPE) {
			this.method_25419();
			return true;
		}
		return this.focused != null && this.focused.method_25404(keyCode, scanCode, modifiers);
	}

	@Override
	public boolean method_25400(char chr, int modifiers) {
		return this.focused != null && this.focused.method_25400(chr, modifiers);
	}
}
