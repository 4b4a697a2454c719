/*
 * For any class_1297 carrying the "wealth:morph_proxy" tag, answers getControllingPassenger with
 * the first passenger from method_31483 when that passenger is a class_1309, skipping the original
 * method. The original runs in three cases: the entity is untagged, method_5782 is false, or the
 * passenger is not a class_1309.
 */
package wealth.wealth.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
abstract class MorphControlGateMixin {
    @Shadow public abstract boolean method_5782();
    @Shadow public abstract class_1297 method_31483();

    @Inject(method = "getControllingPassenger", at = @At("HEAD"), cancellable = true)
    private void wealth$morphControllingPassenger(CallbackInfoReturnable<class_1309> cir) {
        class_1297 self = (class_1297) (Object) this;

        // The tag check comes first, so entities without the tag return before the passenger is
        // looked up.
        if (!self.method_5752().contains("wealth:morph_proxy")) return;

        if (!this.method_5782()) return;

        class_1297 rider = this.method_31483();
        // Unlike the hook on class_1308, this one accepts any class_1309 rider, not only a
        // class_1657.
        if (rider instanceof class_1309 living) {
            cir.setReturnValue(living);
        }
    }
}
