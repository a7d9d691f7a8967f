// Stand-in for Minecraft's DrawContext (class_332): records what is drawn instead of rendering it.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
	private final class_4587 matrices = new class_4587();
	/** Host member: textures drawn, with their rectangle on screen and the shader alpha. */
	public final List<DrawnTexture> textures = new ArrayList<>();
	/** Host member: texts drawn, in order. */
	public final List<String> texts = new ArrayList<>();
	/** Host member: the top y of each text in texts, in the same order. */
	public final List<Integer> textYs = new ArrayList<>();

	public class_4587 method_51448() {
		return this.matrices;
	}

	public void method_25291(class_2960 texture, int x, int y, int z, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		float[] rect = this.matrices.transform(x, y, width, height);
		this.textures.add(new DrawnTexture(texture, rect[0], rect[1], rect[2], rect[3], RenderSystem.getShaderColor()[3]));
	}

	public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
		this.method_27535(textRenderer, text, centerX, y, color);
	}

	/** Returns the x after the text, at six pixels a character. */
	public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
		this.texts.add(text.getString());
		this.textYs.add(y);
		return x + 6 * text.getString().length();
	}

	public record DrawnTexture(class_2960 texture, float x, float y, float width, float height, float alpha) {
	}
}
