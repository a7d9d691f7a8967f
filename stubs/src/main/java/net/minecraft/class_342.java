// Stand-in for Minecraft's TextFieldWidget (class_342): while focused and editable, typed characters are
// appended and backspace removes the last one; each edit calls the changed listener.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
	private static final int KEY_BACKSPACE = 259;

	private String text = "";
	private int maxLength = 32;
	private boolean editable = true;
	private Consumer<String> changedListener;

	public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
		super(x, y, width, height, text);
	}

	public void method_1880(int maxLength) {
		this.maxLength = maxLength;
	}

	public void method_1888(boolean editable) {
		this.editable = editable;
	}

	/**
	 * Empty here: Minecraft's field uses this to stop drawing its border and background, which
	 * this stub never draws.
	 */
	public void method_1858(boolean drawsBackground) {
	}

	public void method_1852(String text) {
		this.setText(text.length() > this.maxLength ? text.substring(0, this.maxLength) : text);
	}

	public String method_1882() {
		return this.text;
	}

	public void method_1863(Consumer<String> changedListener) {
		this.changedListener = changedListener;
	}

	@Override
	public boolean method_25400(char chr, int modifiers) {
		if (!this.method_25370() || !this.editable) {
			return false;
		}
		if (this.text.length() < this.maxLength) {
			this.setText(this.text + chr);
		}
		return true;
	}

	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		// Backspace alone is handled; Minecraft's field also has a cursor, selection, delete,
		// arrows and clipboard keys.
		if (!this.method_25370() || !this.editable || keyCode != KEY_BACKSPACE) {
			return false;
		}
		if (!this.text.isEmpty()) {
			this.setText(this.text.substring(0, this.text.length() - 1));
		}
		return true;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_27535(class_310.method_1551().field_1772, class_2561.method_43470(this.text), this.method_46426() + 4, this.method_46427() + 6, 0xE0E0E0);
	}

	private void setText(String text) {
		this.text = text;
		if (this.changedListener != null) {
			this.changedListener.accept(text);
		}
	}
}
