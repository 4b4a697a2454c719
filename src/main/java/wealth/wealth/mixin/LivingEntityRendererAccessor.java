/*
 * A Mixin invoker interface that exposes class_922's addFeature method so other code can attach a
 * class_3887 feature and receive its boolean result.
 */
package wealth.wealth.mixin;

import net.minecraft.class_3887;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_922.class)
public interface LivingEntityRendererAccessor {
    @Invoker("addFeature")
    boolean invokeAddFeature(class_3887<?, ?> feature);
}
