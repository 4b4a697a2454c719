/*
 * Defines an item with no behaviour beyond the settings it is given.
 */
package wealth.wealth.item;

import net.minecraft.class_1792;

public class StaffItem extends class_1792 {
    public StaffItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
