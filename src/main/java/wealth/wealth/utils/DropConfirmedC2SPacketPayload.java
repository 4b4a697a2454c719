/*
 * Declares a payload that carries one int, slotId, on the ID built from "wealth" and
 * "drop_confirmed". CODEC encodes slotId with class_9135.field_49675 through the record accessor
 * and decodes through the record constructor; method_56479 returns ID.
 */
package wealth.wealth.utils;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record DropConfirmedC2SPacketPayload(int slotId) implements class_8710 {
    public static final class_2960 CHANNEL = class_2960.method_60655("wealth", "drop_confirmed");
    public static final class_8710.class_9154<DropConfirmedC2SPacketPayload> ID = new class_8710.class_9154<>(CHANNEL);

    public static final class_9139<class_9129, DropConfirmedC2SPacketPayload> CODEC =
            class_9139.method_56434(
                    class_9135.field_49675, DropConfirmedC2SPacketPayload::slotId,
                    DropConfirmedC2SPacketPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
