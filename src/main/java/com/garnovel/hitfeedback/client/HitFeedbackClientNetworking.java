/*
 * Registers, once per run, a client receiver for the hit feedback payload that passes each payload
 * to a handler through the client's executor.
 */
package com.garnovel.hitfeedback.client;

import com.garnovel.hitfeedback.network.HitFeedbackS2CPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

@Environment(EnvType.CLIENT)
public final class HitFeedbackClientNetworking {
	/**
	 * This flag is static, so a second register call returns early and its handler is ignored.
	 */
	private static boolean registered;

	private HitFeedbackClientNetworking() {
	}

	public static void register(HitFeedbackPayloadHandler handler) {
		if (registered) {
			return;
		}

		ClientPlayNetworking.registerGlobalReceiver(HitFeedbackS2CPayload.ID,
				(payload, context) -> context.client().execute(() -> handler.handle(payload)));

		registered = true;
	}

	@Environment(EnvType.CLIENT)
	@FunctionalInterface
	public interface HitFeedbackPayloadHandler {
		void handle(HitFeedbackS2CPayload payload);
	}
}
