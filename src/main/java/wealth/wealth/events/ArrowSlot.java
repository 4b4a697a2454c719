/*
 * A slot over one index of any inventory that narrows what may be placed into it.
 */
package wealth.wealth.events;

import net.minecraft.class_1263;
import net.minecraft.class_1735;
import net.minecraft.class_1744;
import net.minecraft.class_1799;

/**
 * Quiver slot that accepts arrows only.
 */
public class ArrowSlot extends class_1735 {

    public ArrowSlot(class_1263 inventory, int index, int x, int y) {
        super(inventory, index, x, y);
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        // Subclasses of class_1744 pass too, since the check tests the item's class; every other
        // item is refused here.
        return stack.method_7909() instanceof class_1744;
    }
}
