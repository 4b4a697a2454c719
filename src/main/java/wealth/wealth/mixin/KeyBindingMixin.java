/*
 * Makes the four movement key bindings report "not pressed" while the local player has the
 * TELEPORT_SPAWN effect, so movement input is ignored for its duration.
 */
package wealth.wealth.mixin;

import net.minecraft.class_304;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wealth.wealth.events.ModEffects;

@Mixin(class_304.class)
public class KeyBindingMixin {

    @Inject(method = "isPressed", at = @At("HEAD"), cancellable = true)
    private void blockMovementKeys(CallbackInfoReturnable<Boolean> cir) {
        class_310 client = class_310.method_1551();
        // With no player there is no effect to check, so the vanilla result stands.
        if (client.field_1724 == null) return;

        if (client.field_1724.method_6059(ModEffects.TELEPORT_SPAWN)) {
            // Matches by translation key, so only bindings whose id is one of these four strings
            // are affected.
            String id = ((class_304)(Object)this).method_1431();
            if (id.equals("key.forward") ||
                    id.equals("key.back") ||
                    id.equals("key.left") ||
                    id.equals("key.right")) {
                // Overrides only the return value and never forces true; other keys keep their
                // normal state.
                cir.setReturnValue(false);
            }
        }
    }
}
