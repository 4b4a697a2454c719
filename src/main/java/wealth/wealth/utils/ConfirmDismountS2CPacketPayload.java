/*
 * Server-to-client signal with no contents under wealth:confirm_dismount. Its encoder writes
 * nothing and its decoder builds a new instance without reading, so only the packet type carries
 * meaning.
 */
package wealth.wealth.utils;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record ConfirmDismountS2CPacketPayload() implements class_8710 {

    public static final class_8710.class_9154<ConfirmDismountS2CPacketPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("wealth", "confirm_dismount"));

    /**
     * Both lambdas ignore the buffer, so the packet body is empty on the wire.
     */
    public static final class_9139<class_2540, ConfirmDismountS2CPacketPayload> PACKET_CODEC =
            class_9139.method_56437(
                    (payload, buf) -> {},
                    buf -> new ConfirmDismountS2CPacketPayload()
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
