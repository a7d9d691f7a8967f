// Stand-in for Minecraft's ElementListWidget (class_4265), without scrolling: entries are laid out in rows
// from the top; a click goes to the row under the pointer, which is selected; keys and typed characters
// go to the entry that method_25399 reports.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_4265<E extends class_4265.class_4266<E>> extends class_339 {
	private final int itemHeight;
	private final List<E> entries = new ArrayList<>();
	private E selected;

	public class_4265(class_310 client, int width, int height, int y, int itemHeight) {
		super(0, y, width, height, class_2561.method_43473());
		this.itemHeight = itemHeight;
	}

	public int method_25322() {
		return 220;
	}

	protected int method_25329() {
		return this.field_22758 / 2 + 124;
	}

	protected void method_25339() {
		this.entries.clear();
		this.selected = null;
	}

	protected int method_25321(E entry) {
		this.entries.add(entry);
		return this.entries.size() - 1;
	}

	public E method_25336() {
		return this.selected;
	}

	/**
	 * Without keyboard navigation the focused entry is the one last clicked, which is the selected one.
	 */
	public E method_25399() {
		return this.selected;
	}

	private int rowTop(int index) {
		return this.method_46427() + 4 + index * this.itemHeight;
	}

	private int rowLeft() {
		return this.method_46426() + this.field_22758 / 2 - this.method_25322() / 2;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		int bottom = this.method_46427() + this.field_22759;
		for (int index = 0; index < this.entries.size(); index++) {
			int top = this.rowTop(index);
			// Rows are neither scrolled nor clipped here: a row that starts above the bottom is
			// drawn whole, while Minecraft's list scrolls and cuts rows off at its edges.
			if (top < bottom) {
				boolean hovered = mouseY >= top && mouseY < top + this.itemHeight && this.method_25405(mouseX, mouseY);
				this.entries.get(index).method_25343(context, index, top, this.rowLeft(), this.method_25322(), this.itemHeight - 4, mouseX, mouseY, hovered, delta);
			}
		}
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		if (!this.method_25405(mouseX, mouseY)) {
			return false;
		}
		int index = (int) Math.floor((mouseY - this.rowTop(0)) / this.itemHeight);
		// The row is selected whatever the entry returns, and any click inside the list returns
		// true; Minecraft's list focuses an entry only when that entry takes the click, and
		// otherwise returns false unless it is scrolling.
		if (index >= 0 && index < this.entries.size() && mouseX >= this.rowLeft() && mouseX < this.rowLeft() + this.method_25322()) {
			E entry = this.entries.get(index);
			this.selected = entry;
			entry.method_25402(mouseX, mouseY, button);
		}
		return true;
	}

	@Override
	public boolean method_25406(double mouseX, double mouseY, int button) {
		return this.selected != null && this.selected.method_25406(mouseX, mouseY, button);
	}

	@Override
	public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
		return this.selected != null && this.selected.method_25403(mouseX, mouseY, button, deltaX, deltaY);
	}

	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		class_364 target = this.method_25399();
		return target != null && target.method_25404(keyCode, scanCode, modifiers);
	}

	@Override
	public boolean method_25400(char chr, int modifiers) {
		class_364 target = this.method_25399();
		return target != null && target.method_25400(chr, modifiers);
	}

	public abstract static class class_4266<E extends class_4266<E>> implements class_364 {
		public abstract void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta);

		public abstract List<? extends class_364> method_25396();

		public abstract List<? extends class_6379> method_37025();
	}
}
