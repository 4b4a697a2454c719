/*
 * A class_1735 subclass whose method_7680 accepts a class_1799 only when that stack's method_7909
 * result is the class_1792 given at construction.
 */
package wealth.wealth.hud.trader;

import net.minecraft.class_1263;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

public class StrictInputSlot extends class_1735 {
    private final class_1792 allowedItem;

    public StrictInputSlot(class_1263 inventory, int index, int x, int y, class_1792 allowedItem) {
        super(inventory, index, x, y);
        this.allowedItem = allowedItem;
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        // The match is by reference identity against the one allowedItem, and the stack's count
        // plays no part.
        return stack.method_7909() == this.allowedItem;
    }
}
