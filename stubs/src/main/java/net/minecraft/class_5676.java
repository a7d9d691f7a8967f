// Stand-in for Minecraft's CyclingButtonWidget (class_5676): each click moves to the next value and calls
// back with it.
package net.minecraft;

import java.util.List;
import java.util.function.Function;

public class class_5676<T> extends class_339 {
	private final class_2561 optionText;
	private final List<T> values;
	private final Function<T, String> valueText;
	private final class_5679<T> callback;
	private int index;

	private class_5676(int x, int y, int width, int height, class_2561 optionText, List<T> values, Function<T, String> valueText, T initial, class_5679<T> callback) {
		super(x, y, width, height, optionText);
		this.optionText = optionText;
		this.values = values;
		this.valueText = valueText;
		this.callback = callback;
		this.index = values.indexOf(initial);
		this.updateMessage();
	}

	public static class_5677<Boolean> method_32613(boolean initial) {
		// Plain strings here; Minecraft uses translated on and off texts.
		return new class_5677<>(List.of(Boolean.TRUE, Boolean.FALSE), value -> value ? "ON" : "OFF", initial);
	}

	public T method_32603() {
		return this.values.get(this.index);
	}

	@Override
	public void method_25348(double mouseX, double mouseY) {
		// Always steps forward; Minecraft's button steps back when Shift is held and also cycles
		// on mouse scroll.
		this.index = (this.index + 1) % this.values.size();
		this.updateMessage();
		this.callback.method_32605(this, this.method_32603());
	}

	private void updateMessage() {
		this.method_25355(class_2561.method_43470(this.optionText.getString() + ": " + this.valueText.apply(this.method_32603())));
	}

	@FunctionalInterface
	public interface class_5679<T> {
		void method_32605(class_5676<T> button, T value);
	}

	public static class class_5677<T> {
		private final List<T> values;
		private final Function<T, String> valueText;
		private final T initial;

		private class_5677(List<T> values, Function<T, String> valueText, T initial) {
			this.values = values;
			this.valueText = valueText;
			this.initial = initial;
		}

		public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 optionText, class_5679<T> callback) {
			return new class_5676<>(x, y, width, height, optionText, this.values, this.valueText, this.initial, callback);
		}
	}
}
