/*
 * Turns damage the server has already applied into a feedback packet for the responsible player.
 * handleConfirmedDamage drops hits in worlds that are not class_3218, hits with no player attacker
 * and hits that player does not own, then checks the config, classifies the hit and sends a
 * HitFeedbackS2CPayload to the attacker. Vanilla critical detection reads the cooldown value that
 * recordAttackCooldownProgress stored earlier on the same thread.
 */
package com.garnovel.hitfeedback.server;

import com.garnovel.hitfeedback.HitFeedbackMod;
import com.garnovel.hitfeedback.HitType;
import com.garnovel.hitfeedback.network.HitFeedbackNetworking;
import com.garnovel.hitfeedback.network.HitFeedbackS2CPayload;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class ServerHitEventHandler {
    /**
     * The attack cooldown as it stood when the player's attack began. The attack resets it before
     * its damage call, so PlayerEntityAttackMixin records it earlier.
     */
    private static final ThreadLocal<Float> ATTACK_COOLDOWN_PROGRESS = ThreadLocal.withInitial(() -> 0.0F);

    private ServerHitEventHandler() {
    }

    /**
     * The value is never reset, so a hit on this thread without a fresh record reads the previous
     * attack's value; before any record it is 0, which rules out a vanilla critical.
     */
    public static void recordAttackCooldownProgress(class_1657 attacker) {
        ATTACK_COOLDOWN_PROGRESS.set(attacker.method_7261(0.5F));
    }

    public static void handleConfirmedDamage(class_1309 target, class_1282 source, float amount) {
        if (!(target.method_37908() instanceof class_3218 world)) {
            return;
        }

        class_3222 attacker = HitFeedbackCompat.resolvePlayerAttacker(source);
        if (attacker == null) {
            return;
        }
        if (!HitFeedbackCompat.isPlayerOwnedHitSource(attacker, source)) {
            return;
        }
        if (!HitFeedbackMod.getConfig().enabled) {
            return;
        }

        // Classification runs before the type toggle is checked, so a weakpoint flag is consumed
        // even when the resulting type is disabled.
        HitType hitType = classifyHit(attacker, target, source);
        if (!HitFeedbackMod.getConfig().isHitTypeEnabled(hitType)) {
            return;
        }

        // The payload carries the hit type, the damage amount, the target's entity id and
        // world.method_8510() at the time of the hit.
        HitFeedbackS2CPayload payload = new HitFeedbackS2CPayload(
                hitType,
                amount,
                target.method_5628(),
                world.method_8510()
        );
        HitFeedbackNetworking.sendTo(attacker, payload);
    }

    /**
     * Checks run in priority order. A lethal hit is always KILL_HIT even if it was also critical,
     * and the weakpoint flag is consumed only when the kill and rng_isCritical checks have both
     * failed, so otherwise it stays queued.
     */
    private static HitType classifyHit(class_3222 attacker, class_1309 target, class_1282 source) {
        if (!target.method_5805() || target.method_6032() <= 0.0F) {
            return HitType.KILL_HIT;
        }
        if (HitFeedbackCompat.isCriticalStrikeCritical(source)) {
            return HitType.CRITICAL_HIT;
        }
        if (HitFeedbackCompat.consumeGarnovelWeakpointFlag(attacker, target)) {
            return HitType.CRITICAL_HIT;
        }
        // Requiring the attacker to be the direct entity limits the vanilla critical test to hits
        // the player dealt in person, not through a projectile.
        if (source.method_5526() == attacker && isCriticalHit(attacker)) {
            return HitType.CRITICAL_HIT;
        }
        return HitType.NORMAL_HIT;
    }

    /**
     * All six conditions must hold. The method_7261(0.5F) value recorded when the attack began has to
     * exceed 0.9.
     */
    private static boolean isCriticalHit(class_3222 attacker) {
        return attacker.field_6017 > 0.0F
                && !attacker.method_24828()
                && !attacker.method_6101()
                && !attacker.method_5799()
                && !attacker.method_5765()
                && ATTACK_COOLDOWN_PROGRESS.get() > 0.9F;
    }
}
