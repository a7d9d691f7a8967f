/*
 * Client entry point that connects one shared HitFeedbackClientState to three event sources.
 * Incoming hit payloads are applied with the config current at arrival, so a reloaded config
 * affects the next hit. The end-of-tick callback counts the state down, and the HUD render
 * callback draws from it. It also hooks Better Combat swing sounds, and getClientState gives other
 * client code this same instance.
 */
package com.garnovel.hitfeedback.client;

import com.garnovel.hitfeedback.HitFeedbackMod;
import com.garnovel.hitfeedback.client.audio.BetterCombatSwingSoundSync;
import com.garnovel.hitfeedback.client.hud.HitFeedbackHudRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

@Environment(EnvType.CLIENT)
public final class HitFeedbackClient implements ClientModInitializer {
    private static final HitFeedbackClientState CLIENT_STATE = new HitFeedbackClientState();

    @Override
    public void onInitializeClient() {
        HitFeedbackClientNetworking.register(payload -> CLIENT_STATE.applyPayload(payload, HitFeedbackMod.getConfig()));
        BetterCombatSwingSoundSync.register();

        ClientTickEvents.END_CLIENT_TICK.register(client -> CLIENT_STATE.tick());
        HudRenderCallback.EVENT.register((drawContext, tickCounter) -> HitFeedbackHudRenderer.render(drawContext, tickCounter, CLIENT_STATE));
    }

    public static HitFeedbackClientState getClientState() {
        return CLIENT_STATE;
    }
}
