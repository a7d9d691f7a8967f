// Stand-in for Fabric API's ServerPlayNetworking: encodes the payload, id first, with its registered codec
// and hands the bytes to the client's networking, in place of a connection.
package net.fabricmc.fabric.api.networking.v1;

import java.nio.charset.StandardCharsets;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
	private ServerPlayNetworking() {
	}

	public static void send(class_3222 player, class_8710 payload) {
		class_2960 id = payload.method_56479().id();
		class_9139<? super class_9129, class_8710> codec = PayloadTypeRegistry.playS2C().codec(id);
		if (codec == null) {
			throw new IllegalArgumentException("Payload " + id + " is not registered");
		}
		player.sent.add(payload);
		class_9129 buf = new class_9129();
		byte[] idBytes = id.toString().getBytes(StandardCharsets.UTF_8);
		buf.writeInt(idBytes.length);
		buf.writeBytes(idBytes);
		codec.encode(buf, payload);
		ClientPlayNetworking.receive(buf);
	}
}
