/*
 * Client-to-server payload carrying one int entityId under wealth:confirm_guard_remove. CODEC uses
 * class_9135.field_48550, not the field_49675 used by ConfirmDropS2CPacketPayload, so sender and
 * receiver must both use this codec for the bytes to match.
 */
package wealth.wealth.utils;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record ConfirmGuardRemoveC2SPacketPayload(int entityId) implements class_8710 {

    public static final class_8710.class_9154<ConfirmGuardRemoveC2SPacketPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("wealth", "confirm_guard_remove"));

    /**
     * The getter supplies the value written; on read the constructor rebuilds the record from that
     * one int.
     */
    public static final class_9139<class_2540, ConfirmGuardRemoveC2SPacketPayload> CODEC =
            class_9139.method_56434(
                    class_9135.field_48550,
                    ConfirmGuardRemoveC2SPacketPayload::entityId,
                    ConfirmGuardRemoveC2SPacketPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
