/*
 * Three hit kinds; the codec writes the ordinal and indexes values() on read, so constant order
 * fixes the wire format.
 */
package com.garnovel.hitfeedback;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_9135;
import net.minecraft.class_9139;

public enum HitType {
	NORMAL_HIT,
	CRITICAL_HIT,
	KILL_HIT;

	public static final class_9139<ByteBuf, HitType> PACKET_CODEC =
			class_9135.method_56375(index -> HitType.values()[index], Enum::ordinal);
}
