package com.garnovel.hitfeedback.mixin;

import com.garnovel.hitfeedback.server.HitFeedbackCompat;
import com.garnovel.hitfeedback.server.ServerHitEventHandler;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Brackets the attack's damage calculation for the Garnovel weakpoint probe: it begins with the damage
 * first stored and finishes with the damage handed to the target, just before the damage call. Where it
 * begins, the attack cooldown is recorded for the vanilla critical check, before the attack resets it.
 */
@Mixin(class_1657.class)
public abstract class PlayerEntityAttackMixin {
    @ModifyVariable(method = "method_7324(Lnet/minecraft/class_1297;)V", at = @At(value = "STORE", ordinal = 0), ordinal = 0)
    private float hitfeedback$beginGarnovelProbe(float damage, class_1297 target) {
        ServerHitEventHandler.recordAttackCooldownProgress((class_1657) (Object) this);
        HitFeedbackCompat.beginGarnovelProbe((class_1657) (Object) this, target, damage);
        return damage;
    }

    @Redirect(method = "method_7324(Lnet/minecraft/class_1297;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_5643(Lnet/minecraft/class_1282;F)Z"))
    private boolean hitfeedback$finishGarnovelProbe(class_1297 target, class_1282 source, float damage) {
        HitFeedbackCompat.finishGarnovelProbe((class_1657) (Object) this, target, damage);
        return target.method_5643(source, damage);
    }
}
