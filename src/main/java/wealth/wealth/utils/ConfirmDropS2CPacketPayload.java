/*
 * Server-to-client payload carrying one int slotId on wealth:confirm_drop; CODEC writes and reads
 * that field with class_9135.field_49675.
 */
package wealth.wealth.utils;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record ConfirmDropS2CPacketPayload(int slotId) implements class_8710 {

    /**
     * The same identifier that ID wraps below, also kept on its own.
     */
    public static final class_2960 CHANNEL = class_2960.method_60655("wealth", "confirm_drop");

    public static final class_8710.class_9154<ConfirmDropS2CPacketPayload> ID =
            new class_8710.class_9154<>(CHANNEL);

    /**
     * method_56434 pairs one field codec with the getter used to encode and the constructor used
     * to decode.
     */
    public static final class_9139<class_2540, ConfirmDropS2CPacketPayload> CODEC =
            class_9139.method_56434(
                    class_9135.field_49675,
                    ConfirmDropS2CPacketPayload::slotId,
                    ConfirmDropS2CPacketPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
