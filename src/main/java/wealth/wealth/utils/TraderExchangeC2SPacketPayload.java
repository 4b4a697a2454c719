/*
 * Network payload with no fields, registered as wealth:trader_exchange; its arrival alone is the
 * message.
 */
package wealth.wealth.utils;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record TraderExchangeC2SPacketPayload() implements class_8710 {
    public static final class_8710.class_9154<TraderExchangeC2SPacketPayload> ID = new class_8710.class_9154(class_2960.method_60655("wealth", "trader_exchange"));
    /**
     * Nothing is written, and the reader simply builds a new empty instance.
     */
    public static final class_9139<class_2540, TraderExchangeC2SPacketPayload> CODEC = class_9139.method_56437((buf, packet) -> {
    }, (buf) -> {
        return new TraderExchangeC2SPacketPayload();
    });

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
