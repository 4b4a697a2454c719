/*
 * Carries option, itemName and price under the id wealth:medic_buy_confirm_open. CODEC encodes the
 * three fields in that order, the two ints with class_9135.field_48550 and the string with
 * class_9135.field_48554. It decodes them in the same order into the constructor, and method_56479
 * returns ID.
 */
package wealth.wealth.utils;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record OpenMedicBuyConfirmS2CPacketPayload(int option, String itemName, int price) implements class_8710 {
    public static final class_9154<OpenMedicBuyConfirmS2CPacketPayload> ID =
            new class_9154<>(class_2960.method_60655("wealth", "medic_buy_confirm_open"));

    public static final class_9139<class_2540, OpenMedicBuyConfirmS2CPacketPayload> CODEC =
            class_9139.method_56436(
                    class_9135.field_48550, OpenMedicBuyConfirmS2CPacketPayload::option,
                    class_9135.field_48554,  OpenMedicBuyConfirmS2CPacketPayload::itemName,
                    class_9135.field_48550, OpenMedicBuyConfirmS2CPacketPayload::price,
                    OpenMedicBuyConfirmS2CPacketPayload::new
            );

    @Override public class_9154<? extends class_8710> method_56479() { return ID; }
}
