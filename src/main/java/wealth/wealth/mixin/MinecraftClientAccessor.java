/*
 * A Mixin accessor interface that adds a generated getter for the "overlay" field of class_310,
 * typed as class_4071.
 */
package wealth.wealth.mixin;

import net.minecraft.class_310;
import net.minecraft.class_4071;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_310.class)
public interface MinecraftClientAccessor {
    @Accessor("overlay")
    class_4071 getOverlay();
}
