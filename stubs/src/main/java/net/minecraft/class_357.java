// Stand-in for Minecraft's SliderWidget (class_357): a click or drag sets the value from where it lands
// along the slider, then applies it and updates the message.
package net.minecraft;

public abstract class class_357 extends class_339 {
	protected double field_22753;

	protected class_357(int x, int y, int width, int height, class_2561 text, double value) {
		super(x, y, width, height, text);
		this.field_22753 = value;
	}

	protected abstract void method_25346();

	protected abstract void method_25344();

	@Override
	public void method_25348(double mouseX, double mouseY) {
		this.setValueFromMouse(mouseX);
	}

	@Override
	protected void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) {
		this.setValueFromMouse(mouseX);
	}

	private void setValueFromMouse(double mouseX) {
		double old = this.field_22753;
		this.field_22753 = Math.max(0.0D, Math.min(1.0D, (mouseX - (this.method_46426() + 4)) / (this.field_22758 - 8)));
		if (old != this.field_22753) {
			this.method_25344();
		}
		this.method_25346();
	}
}
