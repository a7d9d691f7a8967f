/*
 * Carries one hit event from server to client: hit type, damage amount, target entity id and
 * timestamp. The codec encodes these four fields in that order, decodes them in the same order and
 * rebuilds the record through its canonical constructor. ID binds the payload to the packet id in
 * HitFeedbackConstants.
 */
package com.garnovel.hitfeedback.network;

import com.garnovel.hitfeedback.HitFeedbackConstants;
import com.garnovel.hitfeedback.HitType;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record HitFeedbackS2CPayload(
        HitType hitType,
        float damageAmount,
        int targetEntityId,
        long timestamp
) implements class_8710 {
    public static final class_8710.class_9154<HitFeedbackS2CPayload> ID = new class_8710.class_9154<>(HitFeedbackConstants.HIT_FEEDBACK_PACKET_ID);

    /**
     * Field order here is the wire format. Reordering the pairs or swapping a field codec changes
     * the bytes, so both sides must use the same layout.
     */
    public static final class_9139<class_9129, HitFeedbackS2CPayload> CODEC =
            class_9139.method_56905(
                    HitType.PACKET_CODEC,
                    HitFeedbackS2CPayload::hitType,
                    class_9135.field_48552,
                    HitFeedbackS2CPayload::damageAmount,
                    class_9135.field_49675,
                    HitFeedbackS2CPayload::targetEntityId,
                    class_9135.field_48551,
                    HitFeedbackS2CPayload::timestamp,
                    HitFeedbackS2CPayload::new
            );

    /**
     * Returns the shared ID constant, so every instance maps to the codec registered under it.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
