/*
 * Exposes the targetSelector field of class_1308 through a generated getter, reached by casting a
 * class_1308 to this interface.
 */
package wealth.wealth.mixin;

import net.minecraft.class_1308;
import net.minecraft.class_1355;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1308.class)
public interface MobEntityAccessor {
    @Accessor("targetSelector")
    class_1355 getTargetSelector();
}
