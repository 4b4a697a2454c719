package wealth.wealth.accessor;

import net.minecraft.class_1799;
import net.minecraft.class_2371;

/**
 * The nine backpack slots that PlayerInventoryMixin adds to the player inventory.
 */
public interface PlayerInventoryAccessor {
    class_2371<class_1799> wealth$getBackpackSlots();
    boolean wealth$hasBackpack();
}
