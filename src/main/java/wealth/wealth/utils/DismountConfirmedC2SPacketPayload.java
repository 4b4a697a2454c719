/*
 * Declares a payload with no fields, whose ID is built from "wealth" and "dismount_confirmed".
 * PACKET_CODEC writes nothing and reads back a new empty instance, so only the ID carries meaning,
 * and method_56479 returns it.
 */
package wealth.wealth.utils;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record DismountConfirmedC2SPacketPayload() implements class_8710 {
    public static final class_8710.class_9154<DismountConfirmedC2SPacketPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("wealth", "dismount_confirmed"));

    public static final class_9139<class_2540, DismountConfirmedC2SPacketPayload> PACKET_CODEC =
            class_9139.method_56437((buf, payload) -> {}, buf -> new DismountConfirmedC2SPacketPayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
