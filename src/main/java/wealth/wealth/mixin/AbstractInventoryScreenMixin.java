/*
 * A mixin on class_485 that adds no members or injections.
 */
package wealth.wealth.mixin;

import net.minecraft.class_485;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_485.class)
public class AbstractInventoryScreenMixin {

}
