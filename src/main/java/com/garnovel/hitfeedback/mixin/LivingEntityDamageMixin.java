/*
 * Hooks the living entity's damage method at its return and passes the target, the source and the
 * amount to the server hit handler, but only when that call reported that the damage applied.
 */
package com.garnovel.hitfeedback.mixin;

import com.garnovel.hitfeedback.server.ServerHitEventHandler;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Reports every damage call that landed, the lethal one included, once health has been lowered.
 */
@Mixin(class_1309.class)
public abstract class LivingEntityDamageMixin {
    @Inject(method = "method_5643(Lnet/minecraft/class_1282;F)Z", at = @At("RETURN"))
    private void hitfeedback$afterDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // A false return means the damage did not apply, so nothing is reported for it.
        if (cir.getReturnValueZ()) {
            ServerHitEventHandler.handleConfirmedDamage((class_1309) (Object) this, source, amount);
        }
    }
}
