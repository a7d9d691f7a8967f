/*
 * Builds and registers one value per hit kind (normal, critical, kill) from the ids in
 * HitFeedbackConstants, and keeps each result in a static final field. Because these are static
 * initializers, registration runs once, when the class is first initialized.
 */
package com.garnovel.hitfeedback;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public final class HitFeedbackSounds {
    public static final class_3414 NORMAL_HIT = register(HitFeedbackConstants.NORMAL_HIT_SOUND);
    public static final class_3414 CRITICAL_HIT = register(HitFeedbackConstants.CRITICAL_HIT_SOUND);
    public static final class_3414 KILL_HIT = register(HitFeedbackConstants.KILL_HIT_SOUND);

    private HitFeedbackSounds() {
    }

    public static void registerAll() {
        // Class initialization registers all sound events.
    }

    private static class_3414 register(class_2960 id) {
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }
}
