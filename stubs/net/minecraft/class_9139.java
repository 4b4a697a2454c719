// Stand-in for Minecraft's PacketCodec (class_9139): writes a value into a buffer and reads it back.
package net.minecraft;

import com.mojang.datafixers.util.Function3;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Only unit codecs, codecs built from functions and tuples of up to three parts here; Minecraft's
 * interface also has mapping, dispatch and longer tuple builders.
 */
public interface class_9139<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    static <B, V> class_9139<B, V> method_56431(V value) {
        return new class_9139<>() {
            @Override
            public V decode(B buf) {
                return value;
            }

            @Override
            public void encode(B buf, V v) {
                if (!value.equals(v)) {
                    throw new IllegalStateException("Can't encode '" + v + "', expected '" + value + "'");
                }
            }
        };
    }

    // Buffer-first encoder.
    static <B, V> class_9139<B, V> method_56437(BiConsumer<B, V> encoder, Function<B, V> decoder) {
        return new class_9139<>() {
            @Override
            public V decode(B buf) {
                return decoder.apply(buf);
            }

            @Override
            public void encode(B buf, V value) {
                encoder.accept(buf, value);
            }
        };
    }

    // Value-first encoder.
    static <B, V> class_9139<B, V> method_56438(BiConsumer<V, B> encoder, Function<B, V> decoder) {
        return method_56437((buf, value) -> encoder.accept(value, buf), decoder);
    }

    static <B, C, V> class_9139<B, V> method_56434(class_9139<? super B, C> codec, Function<V, C> getter, Function<C, V> factory) {
        return method_56437(
                (buf, value) -> codec.encode(buf, getter.apply(value)),
                buf -> factory.apply(codec.decode(buf)));
    }

    static <B, C1, C2, V> class_9139<B, V> method_56435(class_9139<? super B, C1> codec1, Function<V, C1> getter1,
            class_9139<? super B, C2> codec2, Function<V, C2> getter2, BiFunction<C1, C2, V> factory) {
        return method_56437(
                (buf, value) -> {
                    codec1.encode(buf, getter1.apply(value));
                    codec2.encode(buf, getter2.apply(value));
                },
                buf -> {
                    C1 c1 = codec1.decode(buf);
                    C2 c2 = codec2.decode(buf);
                    return factory.apply(c1, c2);
                });
    }

    static <B, C1, C2, C3, V> class_9139<B, V> method_56436(class_9139<? super B, C1> codec1, Function<V, C1> getter1,
            class_9139<? super B, C2> codec2, Function<V, C2> getter2, class_9139<? super B, C3> codec3, Function<V, C3> getter3,
            Function3<C1, C2, C3, V> factory) {
        return method_56437(
                (buf, value) -> {
                    codec1.encode(buf, getter1.apply(value));
                    codec2.encode(buf, getter2.apply(value));
                    codec3.encode(buf, getter3.apply(value));
                },
                buf -> {
                    C1 c1 = codec1.decode(buf);
                    C2 c2 = codec2.decode(buf);
                    C3 c3 = codec3.decode(buf);
                    return factory.apply(c1, c2, c3);
                });
    }
}
