/*
 * When the Better Combat mod is loaded, plays the weapon's swing sound locally as soon as an
 * attack starts. register hooks the ATTACK_START client event, and each callback reads the shared
 * config again. The callback stops quietly in any of these cases: a disabled setting, no attack
 * data, no sound manager, the third-person-only option with its camera check true, a blank or
 * unparsable id, or zero volume.
 */
package com.garnovel.hitfeedback.client.audio;

import com.garnovel.hitfeedback.HitFeedbackMod;
import com.garnovel.hitfeedback.config.HitFeedbackConfig;

import net.bettercombat.api.AttackHand;
import net.bettercombat.api.WeaponAttributes;
import net.bettercombat.api.client.BetterCombatClientEvents;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1109;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;

@Environment(EnvType.CLIENT)
public final class BetterCombatSwingSoundSync {
    /**
     * Set only after the listener is added, so repeated register calls never add a second
     * listener, and it stays false when Better Combat is absent.
     */
    private static boolean registered;

    private BetterCombatSwingSoundSync() {
    }

    public static void register() {
        if (registered || !FabricLoader.getInstance().isModLoaded("bettercombat")) {
            return;
        }

        BetterCombatClientEvents.ATTACK_START.register((player, attackHand) -> playImmediateSwingSound(attackHand));
        registered = true;
    }

    private static void playImmediateSwingSound(AttackHand attackHand) {
        HitFeedbackConfig config = HitFeedbackMod.getConfig();
        if (!config.enabled || !config.betterCombatSwingSyncEnabled) {
            return;
        }

        if (attackHand == null || attackHand.attack() == null) {
            return;
        }

        class_310 client = class_310.method_1551();
        if (client.method_1483() == null) {
            return;
        }

        if (config.betterCombatSwingSyncThirdPersonOnly && client.field_1690.method_31044().method_31034()) {
            return;
        }

        WeaponAttributes.Sound sound = attackHand.attack().swingSound();
        if (sound == null || sound.id() == null || sound.id().isBlank()) {
            return;
        }

        class_2960 soundId = class_2960.method_12829(sound.id());
        // An id that class_2960.method_12829 cannot parse comes back null and ends the call
        // silently.
        if (soundId == null) {
            return;
        }

        // The config multiplier scales the weapon's own volume; for example, 0.5 × 0.8 gives 0.4.
        // A product of zero or less is floored to 0 and skipped below.
        float volume = Math.max(0.0F, config.betterCombatSwingSyncVolume * sound.volume());
        if (volume <= 0.0F) {
            return;
        }

        // Playback errors are logged here instead of escaping into the Better Combat event
        // callback.
        try {
            client.method_1483().method_4873(class_1109.method_4757(class_3414.method_47908(soundId), sound.pitch(), volume));
        } catch (Exception exception) {
            HitFeedbackMod.LOGGER.warn("Failed to play immediate Better Combat swing sound {}", sound.id(), exception);
        }
    }
}
