/*
 * Collects the mod's shared constants: its id and display name, the class_2960 values for the
 * network packet, marker textures and hit sounds (each built with MOD_ID as namespace), plus the
 * marker size and value bounds.
 */
package com.garnovel.hitfeedback;

import net.minecraft.class_2960;

public final class HitFeedbackConstants {
	public static final String MOD_ID = "hitfeedback";
	public static final String MOD_NAME = "Hit Feedback";

	public static final class_2960 HIT_FEEDBACK_PACKET_ID = class_2960.method_60655(MOD_ID, "hit_feedback");

	public static final class_2960 NORMAL_HIT_TEXTURE = class_2960.method_60655(MOD_ID, "textures/gui/hit/normal.png");
	public static final class_2960 CRITICAL_HIT_TEXTURE = class_2960.method_60655(MOD_ID, "textures/gui/hit/critical.png");
	public static final class_2960 KILL_HIT_TEXTURE = class_2960.method_60655(MOD_ID, "textures/gui/hit/kill.png");

	public static final class_2960 NORMAL_HIT_SOUND = class_2960.method_60655(MOD_ID, "hit/normal");
	public static final class_2960 CRITICAL_HIT_SOUND = class_2960.method_60655(MOD_ID, "hit/critical");
	public static final class_2960 KILL_HIT_SOUND = class_2960.method_60655(MOD_ID, "hit/kill");

	/**
	 * The renderer uses this as the marker's width and height in pixels before scaling, and
	 * centers the marker by half of it.
	 */
	public static final int DEFAULT_MARKER_SIZE = 11;

	public static final int MIN_DURATION_TICKS = 1;
	public static final int MIN_SHAKE_DURATION_TICKS = 0;
	/**
	 * The renderer takes the max of this and config.scale, so a scale of 0 or below still draws
	 * the marker at 0.1.
	 */
	public static final float MIN_SCALE = 0.1F;
	public static final float MIN_ALPHA = 0.0F;
	public static final float MAX_ALPHA = 1.0F;
	public static final float MIN_VOLUME = 0.0F;
	public static final float MIN_PITCH = 0.01F;
	public static final float MIN_SHAKE_STRENGTH = 0.0F;

	private HitFeedbackConstants() {
	}
}
