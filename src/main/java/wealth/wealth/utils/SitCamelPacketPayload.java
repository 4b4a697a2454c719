/*
 * Wraps a single boolean sit flag as a network payload with the id built from "wealth" and
 * "pet_sit"; the codec writes the flag as one boolean and reads it back with readBoolean.
 */
package wealth.wealth.utils;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record SitCamelPacketPayload(boolean sit) implements class_8710 {
    public static final class_8710.class_9154<SitCamelPacketPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("wealth", "pet_sit"));
    public static final class_9139<class_2540, SitCamelPacketPayload> PACKET_CODEC = class_9139.method_56437(
            (class_2540 buf, SitCamelPacketPayload payload) -> buf.method_52964(payload.sit()),
            (class_2540 buf) -> new SitCamelPacketPayload(buf.readBoolean())
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
