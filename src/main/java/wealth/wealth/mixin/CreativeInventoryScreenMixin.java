/*
 * Swallows the key bound to field_1890 in the creative inventory screen. This happens when
 * method_7337 is true for the player and either method_1542 is true or the permission level read
 * through ClientPlayerEntityAccessor is below 2. Returning true marks the key as handled and
 * cancels the screen's own handling; other keys pass through.
 */
package wealth.wealth.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_481.class)
public class CreativeInventoryScreenMixin {

    @Inject(method = "keyPressed(III)Z", at = @At("HEAD"), cancellable = true)
    private void onKeyPressed(int keyCode, int scanCode, int modifiers, CallbackInfoReturnable<Boolean> cir) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        // When method_7337 is false, the hook returns here and skips the check entirely.
        if (!mc.field_1724.method_7337()) return;

        boolean hide = mc.method_1542()
                || ((ClientPlayerEntityAccessor) mc.field_1724).getClientPermissionLevel() < 2;
        class_304 searchKey = mc.field_1690.field_1890;

        if (hide && searchKey.method_1417(keyCode, scanCode)) {
            cir.setReturnValue(true);
        }
    }
}
