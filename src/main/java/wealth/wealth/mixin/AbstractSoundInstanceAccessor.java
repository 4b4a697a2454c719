/*
 * Exposes a setter for class_1102's repeat field through a Mixin accessor.
 */
package wealth.wealth.mixin;

import net.minecraft.class_1102;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1102.class)
public interface AbstractSoundInstanceAccessor {

    @Accessor("repeat")
    void setRepeat(boolean repeat);

}
