/*
 * Plays the configured sound for a hit type on the client, taking the id, volume and pitch from
 * the config. It first looks up the id's sound set and compares a sample from it with
 * class_1144.field_5592, warning when they match. It still plays the sound after that warning. Any
 * exception during lookup or playback is logged along with the hit type, so a bad configured id
 * never propagates back into applyPayload.
 */
package com.garnovel.hitfeedback.client.audio;

import com.garnovel.hitfeedback.HitFeedbackMod;
import com.garnovel.hitfeedback.HitType;
import com.garnovel.hitfeedback.config.HitFeedbackConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_1144;
import net.minecraft.class_1146;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3419;

@Environment(EnvType.CLIENT)
public final class HitFeedbackSoundPlayer {
    private HitFeedbackSoundPlayer() {
    }

    public static void play(HitType hitType, HitFeedbackConfig config) {
        class_310 client = class_310.method_1551();
        // With no sound manager there is nothing to look up or play, so the call does nothing.
        if (client.method_1483() == null) {
            return;
        }

        try {
            class_2960 soundId = config.getSoundFor(hitType);
            class_1146 soundSet = client.method_1483().method_4869(soundId);
            // A sound set is null when the id is unknown. Otherwise one sample is drawn with a
            // fresh random source and compared by identity, so this check runs anew on every call.
            boolean missingSound = soundSet == null || soundSet.method_4887(class_1113.method_43221()) == class_1144.field_5592;
            if (missingSound) {
                HitFeedbackMod.LOGGER.warn("Hit feedback sound event {} resolved to Minecraft's missing sound.", soundId);
            }

            if (config.debugLogging) {
                HitFeedbackMod.LOGGER.info(
                    "Playing hit feedback sound type={} id={} volume={} pitch={} missingSound={}",
                    hitType,
                    soundId,
                    config.soundVolume,
                    config.soundPitch,
                    missingSound
                );
            }

            // The instance is built from the id directly rather than from a registered value, so
            // it is sent for playback even when the check above flagged it as missing.
            client.method_1483().method_4873(new class_1109(
                soundId,
                class_3419.field_15248,
                config.soundVolume,
                config.soundPitch,
                class_1113.method_43221(),
                false,
                0,
                class_1113.class_1114.field_5478,
                0.0D,
                0.0D,
                0.0D,
                true
            ));
        } catch (Exception exception) {
            HitFeedbackMod.LOGGER.warn("Failed to play hit feedback sound for {}", hitType, exception);
        }
    }
}
