/*
 * Exposes the private graphics-mode, cloud-render and view-distance option objects of the game
 * options so other code can read or change their values.
 */
package wealth.wealth.mixin;

import net.minecraft.class_315;
import net.minecraft.class_4063;
import net.minecraft.class_5365;
import net.minecraft.class_7172;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_315.class)
public interface GameOptionsAccessor {
    @Accessor("graphicsMode")
    class_7172<class_5365> getGraphicsMode();

    @Accessor("cloudRenderMode")
    class_7172<class_4063> getCloudRenderMode();

    @Accessor("viewDistance")
    class_7172<Integer> getViewDistance();
}
