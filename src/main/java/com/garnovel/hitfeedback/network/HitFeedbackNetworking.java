/*
 * Registers the hit feedback payload for server-to-client play traffic and sends it to one player;
 * the type must be registered before ServerPlayNetworking sends it.
 */
package com.garnovel.hitfeedback.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public final class HitFeedbackNetworking {
    private static boolean commonRegistered;

    private HitFeedbackNetworking() {
    }

    public static void registerCommon() {
        if (commonRegistered) {
            return;
        }

        PayloadTypeRegistry.playS2C().register(HitFeedbackS2CPayload.ID, HitFeedbackS2CPayload.CODEC);
        // Set only after register returns, so a registration that throws leaves the guard open and
        // a later call retries.
        commonRegistered = true;
    }

    public static void sendTo(class_3222 player, HitFeedbackS2CPayload payload) {
        ServerPlayNetworking.send(player, payload);
    }
}
