/*
 * Client-to-server payload carrying one int option under wealth:medic_buy_confirm, encoded with
 * the same field codec as ConfirmGuardRemoveC2SPacketPayload.
 */
package wealth.wealth.utils;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record ConfirmMedicBuyC2SPacketPayload(int option) implements class_8710 {

    public static final class_8710.class_9154<ConfirmMedicBuyC2SPacketPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("wealth", "medic_buy_confirm"));

    /**
     * Any int value decodes; this codec applies no range check, so limiting option to real choices
     * happens where the payload is handled.
     */
    public static final class_9139<class_2540, ConfirmMedicBuyC2SPacketPayload> CODEC =
            class_9139.method_56434(
                    class_9135.field_48550, ConfirmMedicBuyC2SPacketPayload::option,
                    ConfirmMedicBuyC2SPacketPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
