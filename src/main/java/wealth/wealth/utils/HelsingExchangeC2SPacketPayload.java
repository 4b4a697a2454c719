/*
 * Declares a payload with no fields, whose ID is built from "wealth" and "helsing_exchange". CODEC
 * writes nothing and reads back a new empty instance, so only the ID matters, and method_56479
 * returns it.
 */
package wealth.wealth.utils;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record HelsingExchangeC2SPacketPayload() implements class_8710 {
    public static final class_8710.class_9154<HelsingExchangeC2SPacketPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("wealth", "helsing_exchange"));
    public static final class_9139<class_2540, HelsingExchangeC2SPacketPayload> CODEC =
            class_9139.method_56437((buf, packet) -> {}, buf -> new HelsingExchangeC2SPacketPayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
