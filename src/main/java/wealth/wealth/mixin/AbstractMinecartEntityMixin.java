/*
 * A mixin on class_1688 with no members or injections.
 */
package wealth.wealth.mixin;

import net.minecraft.class_1688;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1688.class)
public abstract class AbstractMinecartEntityMixin {

}
