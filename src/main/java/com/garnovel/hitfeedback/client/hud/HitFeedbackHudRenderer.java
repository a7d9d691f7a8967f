/*
 * Draws the hit marker over the HUD each frame while the state is active. It returns early unless
 * the config, the marker and the current hit type are enabled, client.field_1724 is set and
 * field_1842 is false. Otherwise it fades alpha, places the marker at screen center or at the
 * cursor plus offsets and shake, and scales it about its own center. Afterward it restores the
 * matrix stack and the render state.
 */
package com.garnovel.hitfeedback.client.hud;

import com.mojang.blaze3d.systems.RenderSystem;
import com.garnovel.hitfeedback.HitFeedbackConstants;
import com.garnovel.hitfeedback.HitFeedbackMod;
import com.garnovel.hitfeedback.client.HitFeedbackClientState;
import com.garnovel.hitfeedback.client.integration.CursorFxBridge;
import com.garnovel.hitfeedback.config.HitFeedbackConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public final class HitFeedbackHudRenderer {
	private HitFeedbackHudRenderer() {
	}

	public static void render(class_332 context, class_9779 tickCounter, HitFeedbackClientState state) {
		if (!state.isActive()) {
			return;
		}

		HitFeedbackConfig config = HitFeedbackMod.getConfig();

		if (!config.enabled
				|| !config.markerEnabled
				|| !config.isHitTypeEnabled(state.getCurrentHitType())) {
			return;
		}

		class_310 client = class_310.method_1551();

		if (client.field_1724 == null) {
			return;
		}

		if (client.field_1690.field_1842) {
			return;
		}

		class_2960 texture = config.getTextureFor(state.getCurrentHitType());
		float progress = state.getProgress();
		// With fadeOut on, alpha 0.8 and progress 0.5 give 0.4.
		float alpha = config.fadeOut ? config.alpha * progress : config.alpha;

		int baseSize = HitFeedbackConstants.DEFAULT_MARKER_SIZE;

		// Two separate calls let X and Y shake independently.
		float shakeX = config.shakeEnabled ? state.nextShakeOffset() : 0.0F;
		float shakeY = config.shakeEnabled ? state.nextShakeOffset() : 0.0F;

		// Default is the center of the screen.
		int x = (client.method_22683().method_4486() - baseSize) / 2
				+ config.offsetX
				+ Math.round(shakeX);

		// A 240-pixel-high window gives (240 - 11) / 2 = 114 before offset and shake.
		int y = (client.method_22683().method_4502() - baseSize) / 2
				+ config.offsetY
				+ Math.round(shakeY);

		// Place the marker on the cursor instead of screen center when the cursor position is known.
		if (config.markerFollowCursor) {
			int[] cursor = CursorFxBridge.resolveCursor(client);

			// A null cursor keeps the centered position computed above.
			if (cursor != null) {
				// The integer half size is 5, so a cursor x of 100 gives x = 95, and the 11-pixel
				// marker spans 95 to 105.
				x = cursor[0]
						- baseSize / 2
						+ config.offsetX
						+ Math.round(shakeX);

				y = cursor[1]
						- baseSize / 2
						+ config.offsetY
						+ Math.round(shakeY);
			}
		}

		class_4587 matrices = context.method_51448();
		matrices.method_22903();

		RenderSystem.enableBlend();

		RenderSystem.setShaderColor(
				1.0F,
				1.0F,
				1.0F,
				alpha
		);

		float scale = Math.max(HitFeedbackConstants.MIN_SCALE, config.scale);
		float centerX = x + baseSize / 2.0F;
		float centerY = y + baseSize / 2.0F;

		// Translate to the center, scale, then translate back, so the marker grows around its
		// center rather than its top-left corner.
		matrices.method_46416(centerX, centerY, 0.0F);
		matrices.method_22905(scale, scale, 1.0F);
		matrices.method_46416(-baseSize / 2.0F, -baseSize / 2.0F, 0.0F);

		context.method_25291(
				texture,
				0,
				0,
				0,
				0.0F,
				0.0F,
				baseSize,
				baseSize,
				baseSize,
				baseSize
		);

		// Reset to opaque white so later HUD drawing is not faded by this alpha.
		RenderSystem.setShaderColor(
				1.0F,
				1.0F,
				1.0F,
				1.0F
		);

		RenderSystem.disableBlend();

		// Pops the entry pushed before drawing, keeping the stack balanced.
		matrices.method_22909();
	}
}
