// Stand-in for Minecraft's ClickableWidget (class_339): a rectangle with a message that reacts to clicks
// inside it while active.
package net.minecraft;

public abstract class class_339 implements class_364, class_4068, class_6379 {
	public boolean field_22763 = true;
	private int x;
	private int y;
	protected int field_22758;
	protected int field_22759;
	private class_2561 message;
	private class_7919 tooltip;
	private boolean focused;

	protected class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.field_22758 = width;
		this.field_22759 = height;
		this.message = message;
	}

	public int method_46426() {
		return this.x;
	}

	public int method_46427() {
		return this.y;
	}

	public void method_48229(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	public class_2561 method_25369() {
		return this.message;
	}

	public void method_47400(class_7919 tooltip) {
		this.tooltip = tooltip;
	}

	/**
	 * Ignores the active flag; Minecraft's version also requires the widget active and visible.
	 */
	public boolean method_25405(double mouseX, double mouseY) {
		return mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.field_22758 && mouseY < this.y + this.field_22759;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_27534(class_310.method_1551().field_1772, this.message, this.x + this.field_22758 / 2, this.y + (this.field_22759 - 8) / 2, 0xFFFFFF);
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		// No visible check or click sound; Minecraft skips hidden widgets and plays the button
		// sound first.
		if (!this.field_22763 || button != 0 || !this.method_25405(mouseX, mouseY)) {
			return false;
		}
		this.method_25348(mouseX, mouseY);
		return true;
	}

	@Override
	public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
		if (!this.field_22763 || button != 0) {
			return false;
		}
		this.method_25349(mouseX, mouseY, deltaX, deltaY);
		return true;
	}

	public void method_25348(double mouseX, double mouseY) {
	}

	protected void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) {
	}

	@Override
	public void method_25365(boolean focused) {
		this.focused = focused;
	}

	@Override
	public boolean method_25370() {
		return this.focused;
	}
}
