/*
 * Slotless handler behind the medic screen: it stays usable for any player, and shift-click
 * transfer always returns the empty stack because there are no slots to move between.
 */
package wealth.wealth.hud.medic;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;

import wealth.wealth.Wealth;

public class MedicScreenHandler extends class_1703 {
    public MedicScreenHandler(int syncId, class_1661 inv) {
        super(Wealth.MEDIC_SCREEN_HANDLER_TYPE, syncId);
    }

    @Override public boolean method_7597(class_1657 player) { return true; }
    @Override public class_1799 method_7601(class_1657 player, int idx) { return class_1799.field_8037; }
}
