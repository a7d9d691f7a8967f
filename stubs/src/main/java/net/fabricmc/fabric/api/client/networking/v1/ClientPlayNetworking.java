// Stand-in for Fabric API's ClientPlayNetworking: decodes what arrives and hands it to the receiver
// registered for its id.
package net.fabricmc.fabric.api.client.networking.v1;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ClientPlayNetworking {
	private static final Map<class_2960, PlayPayloadHandler<? extends class_8710>> RECEIVERS = new HashMap<>();

	private ClientPlayNetworking() {
	}

	public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(id.id(), handler) == null;
	}

	/**
	 * Host member: what the server sent, as bytes. A payload with no receiver is dropped.
	 */
	@SuppressWarnings("unchecked")
	public static void receive(class_9129 buf) {
		byte[] idBytes = new byte[buf.readInt()];
		buf.readBytes(idBytes);
		class_2960 id = class_2960.method_12829(new String(idBytes, StandardCharsets.UTF_8));
		class_9139<? super class_9129, class_8710> codec = PayloadTypeRegistry.playS2C().codec(id);
		class_8710 payload = codec.decode(buf);
		PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(id);
		if (handler != null) {
			handler.receive(payload, class_310::method_1551);
		}
	}

	@FunctionalInterface
	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	@FunctionalInterface
	public interface Context {
		class_310 client();
	}
}
