/*
 * Block item for a grave block that adds nothing to its superclass; the block and settings pass
 * straight through.
 */
package wealth.wealth.item;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;

public class GraveHalloweenItem extends class_1747 {
    public GraveHalloweenItem(class_2248 block, class_1792.class_1793 settings) {
        super(block, settings);
    }
}
