/*
 * On the client, makes isSubmergedIn return true for any player entity whenever the fluid tag
 * asked about is field_15517. Other entities and other tags fall through to the vanilla check.
 */
package wealth.wealth.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_3486;
import net.minecraft.class_3611;
import net.minecraft.class_6862;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_1297.class)
public abstract class EntityClientMixin {

    @Inject(method = "isSubmergedIn", at = @At("HEAD"), cancellable = true)
    private void wealth$alwaysSubmerged(class_6862<class_3611> fluid, CallbackInfoReturnable<Boolean> cir) {
        class_1297 self = (class_1297) (Object) this;

        // The result is set without looking at the entity's position, so a player counts as
        // submerged for this tag even when out of it.
        if (self instanceof class_1657 && fluid == class_3486.field_15517) {
            cir.setReturnValue(true);
        }
    }
}
