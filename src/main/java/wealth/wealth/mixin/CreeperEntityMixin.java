/*
 * Implements ChargedCreeperAccessor by reading the boolean stored in the creeper's tracked data
 * under the shadowed static key field_7224. Outside code gets that value through _isCharged
 * without reaching into the target class directly.
 */
package wealth.wealth.mixin;

import net.minecraft.class_1548;
import net.minecraft.class_2940;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

import wealth.wealth.accessor.ChargedCreeperAccessor;

@Mixin(class_1548.class)
public abstract class CreeperEntityMixin implements ChargedCreeperAccessor {
    @Shadow @Final private static class_2940<Boolean> field_7224;

    @Override
    @Unique
    public boolean _isCharged() {
        return ((class_1548) (Object) this).method_5841()
                .method_12789(field_7224);
    }
}
