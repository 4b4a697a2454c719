/*
 * Adds nothing to class_756; the constructor only passes the dispatcher and loader to the
 * superclass.
 */
package wealth.wealth.client.render;

import net.minecraft.class_5599;
import net.minecraft.class_756;
import net.minecraft.class_824;

public class FlowerPumpkinItemRenderer extends class_756 {

    public FlowerPumpkinItemRenderer(class_824 dispatcher, class_5599 loader) {
        super(dispatcher, loader);
    }
}
