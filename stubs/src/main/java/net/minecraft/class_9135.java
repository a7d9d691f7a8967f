// Stand-in for Minecraft's PacketCodecs (class_9135): codecs for plain values on a Netty buffer.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

public final class class_9135 {
	public static final class_9139<ByteBuf, Float> field_48552 = of(ByteBuf::readFloat, ByteBuf::writeFloat);
	public static final class_9139<ByteBuf, Integer> field_49675 = of(ByteBuf::readInt, ByteBuf::writeInt);
	public static final class_9139<ByteBuf, Long> field_48551 = of(ByteBuf::readLong, ByteBuf::writeLong);

	private class_9135() {
	}

	/**
	 * Writes the value's index; reading maps the index back through the given function.
	 */
	public static <T> class_9139<ByteBuf, T> method_56375(IntFunction<T> indexToValue, ToIntFunction<T> valueToIndex) {
		return of(buf -> indexToValue.apply(buf.readInt()), (buf, value) -> buf.writeInt(valueToIndex.applyAsInt(value)));
	}

	private static <T> class_9139<ByteBuf, T> of(Function<ByteBuf, T> reader, BiConsumer<ByteBuf, T> writer) {
		return new class_9139<>() {
			@Override
			public T decode(ByteBuf buf) {
				return reader.apply(buf);
			}

			@Override
			public void encode(ByteBuf buf, T value) {
				writer.accept(buf, value);
			}
		};
	}
}
