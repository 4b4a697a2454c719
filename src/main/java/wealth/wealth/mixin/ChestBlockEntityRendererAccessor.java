/*
 * Exposes a setter for the "christmas" field of class_826, so other code can change that flag on a
 * renderer instance.
 */
package wealth.wealth.mixin;

import net.minecraft.class_826;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_826.class)
public interface ChestBlockEntityRendererAccessor {
    @Accessor("christmas")
    void setChristmas(boolean christmas);
}
