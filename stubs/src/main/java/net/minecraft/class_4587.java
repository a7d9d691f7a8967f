// Stand-in for Minecraft's MatrixStack (class_4587), for 2D drawing: a stack of scales and translations.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
	/** Each entry holds scaleX, scaleY, translateX, translateY. */
	private final Deque<float[]> stack = new ArrayDeque<>();

	public class_4587() {
		this.stack.push(new float[]{1.0F, 1.0F, 0.0F, 0.0F});
	}

	public void method_22903() {
		this.stack.push(this.stack.peek().clone());
	}

	public void method_22909() {
		this.stack.pop();
	}

	public void method_46416(float x, float y, float z) {
		float[] top = this.stack.peek();
		top[2] += top[0] * x;
		top[3] += top[1] * y;
	}

	public void method_22905(float x, float y, float z) {
		float[] top = this.stack.peek();
		top[0] *= x;
		top[1] *= y;
	}

	/** Returns x, y, width, height of the rectangle on screen. */
	float[] transform(float x, float y, float width, float height) {
		float[] top = this.stack.peek();
		return new float[]{top[2] + top[0] * x, top[3] + top[1] * y, top[0] * width, top[1] * height};
	}
}
