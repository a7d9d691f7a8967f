/*
 * Holds the timer and shake state for the latest hit on the client. applyPayload restarts both
 * countdowns from the config and may play the hit sound. tick lowers them once per client tick,
 * and the HUD reads isActive, getProgress and nextShakeOffset while drawing. A new hit overwrites
 * any effect still running instead of queuing behind it.
 */
package com.garnovel.hitfeedback.client;

import com.garnovel.hitfeedback.HitFeedbackMod;
import com.garnovel.hitfeedback.HitType;
import com.garnovel.hitfeedback.client.audio.HitFeedbackSoundPlayer;
import com.garnovel.hitfeedback.config.HitFeedbackConfig;
import com.garnovel.hitfeedback.network.HitFeedbackS2CPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5819;

@Environment(EnvType.CLIENT)
public final class HitFeedbackClientState {
    private final class_5819 random = class_5819.method_43047();

    private HitType currentHitType = HitType.NORMAL_HIT;
    private int remainingTicks;
    private int totalTicks;
    private int remainingShakeTicks;
    private float shakeStrength;

    public void applyPayload(HitFeedbackS2CPayload payload, HitFeedbackConfig config) {
        // A rejected payload returns early, so the effect already running keeps its timers and hit
        // type.
        if (!config.enabled || !config.isHitTypeEnabled(payload.hitType())) {
            return;
        }

        if (config.debugLogging) {
            HitFeedbackMod.LOGGER.info(
                "Received hit feedback payload type={} damage={} target={} soundEnabled={} volume={} pitch={}",
                payload.hitType(),
                payload.damageAmount(),
                payload.targetEntityId(),
                config.soundEnabled,
                config.soundVolume,
                config.soundPitch
            );
        }

        this.currentHitType = payload.hitType();
        this.totalTicks = config.durationTicks;
        this.remainingTicks = config.durationTicks;
        // With shake off the countdown is zero, which makes nextShakeOffset return 0 straight
        // away.
        this.remainingShakeTicks = config.shakeEnabled ? config.shakeDurationTicks : 0;
        this.shakeStrength = config.shakeStrength;

        if (config.soundEnabled) {
            HitFeedbackSoundPlayer.play(this.currentHitType, config);
        }
    }

    public void tick() {
        if (this.remainingTicks > 0) {
            this.remainingTicks--;
        }

        if (this.remainingShakeTicks > 0) {
            this.remainingShakeTicks--;
        }
    }

    public boolean isActive() {
        return this.remainingTicks > 0;
    }

    public HitType getCurrentHitType() {
        return this.currentHitType;
    }

    /**
     * Fraction of the effect left, falling from 1.0 right after a hit to 0; for example, 4 ticks
     * left of 10 gives 0.4. A duration of zero or less returns 0 and avoids dividing by zero.
     */
    public float getProgress() {
        if (this.totalTicks <= 0) {
            return 0.0F;
        }
        return (float)this.remainingTicks / this.totalTicks;
    }

    public int getRemainingTicks() {
        return this.remainingTicks;
    }

    public float nextShakeOffset() {
        if (this.remainingShakeTicks <= 0 || this.shakeStrength <= 0.0F) {
            return 0.0F;
        }

        // Divides by the overlay duration rather than the shake duration; for example, 6 shake
        // ticks left with totalTicks 12 gives 0.5. Math.max keeps the divisor at least 1.
        float attenuation = (float)this.remainingShakeTicks / Math.max(1, this.totalTicks);
        // Subtracting 0.5 and doubling centres the random value on zero before scaling; for
        // example, 0.75 with strength 4 and attenuation 0.5 gives 0.5 × 4 × 0.5 = 1.0.
        return (this.random.method_43057() - 0.5F) * 2.0F * this.shakeStrength * attenuation;
    }
}
