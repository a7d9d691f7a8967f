// Stand-in for Minecraft's ButtonWidget (class_4185): runs its action when clicked.
package net.minecraft;

public class class_4185 extends class_339 {
	private final class_4241 action;

	protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 action) {
		super(x, y, width, height, message);
		this.action = action;
	}

	public static class_7840 method_46430(class_2561 message, class_4241 action) {
		return new class_7840(message, action);
	}

	@Override
	public void method_25348(double mouseX, double mouseY) {
		this.action.method_25306(this);
	}

	@FunctionalInterface
	public interface class_4241 {
		void method_25306(class_4185 button);
	}

	public static class class_7840 {
		private final class_2561 message;
		private final class_4241 action;
		private int x;
		private int y;
		private int width = 150;
		private int height = 20;
		private class_7919 tooltip;

		private class_7840(class_2561 message, class_4241 action) {
			this.message = message;
			this.action = action;
		}

		public class_7840 method_46434(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			return this;
		}

		public class_7840 method_46436(class_7919 tooltip) {
			this.tooltip = tooltip;
			return this;
		}

		/**
		 * Unlike Minecraft's builder, this passes no narration supplier to the button; only the
		 * bounds, message, action and tooltip carry over.
		 */
		public class_4185 method_46431() {
			class_4185 button = new class_4185(this.x, this.y, this.width, this.height, this.message, this.action);
			button.method_47400(this.tooltip);
			return button;
		}
	}
}
