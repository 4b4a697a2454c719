/*
 * Wraps createTeleportTarget of class_2423. At the head it stores the travelling entity in
 * PortalTravelerContext when that entity is a class_3222, and at the return it clears the context.
 * A player is therefore held only while the target is being computed.
 */
package wealth.wealth.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2423;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5454;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wealth.wealth.utils.PortalTravelerContext;

@Mixin(class_2423.class)
public abstract class NetherPortalBlockMixin {
    @Inject(method = "createTeleportTarget", at = @At("HEAD"))
    private void wealth$setPortalTravelerContext(class_3218 world, class_1297 entity, class_2338 pos, CallbackInfoReturnable<class_5454> cir) {
        if (entity instanceof class_3222 player) {
            PortalTravelerContext.set(player);
        }
    }

    @Inject(method = "createTeleportTarget", at = @At("RETURN"))
    private void wealth$clearPortalTravelerContext(class_3218 world, class_1297 entity, class_2338 pos, CallbackInfoReturnable<class_5454> cir) {
        // The context is cleared on every return, even when set was not called for this entity. A
        // non-class_3222 traveller therefore leaves the context cleared.
        PortalTravelerContext.clear();
    }
}
