/*
 * Client-to-server payload with no fields under the id wealth:amphibian_double_jump, so arrival of
 * the packet is the whole message; PACKET_CODEC is built from one prebuilt instance by
 * method_56431.
 */
package wealth.wealth.utils;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record AmphibianDoubleJumpC2SPacketPayload() implements class_8710 {
    public static final class_8710.class_9154<AmphibianDoubleJumpC2SPacketPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("wealth", "amphibian_double_jump"));

    /**
     * The record has no components, so a single shared instance can stand for every packet of this
     * type.
     */
    public static final class_9139<class_9129, AmphibianDoubleJumpC2SPacketPayload> PACKET_CODEC =
            class_9139.method_56431(new AmphibianDoubleJumpC2SPacketPayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
