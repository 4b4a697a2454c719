/*
 * Calls method_6118 with the head equipment slot at the start of every player tick, on both client
 * and server.
 */
package wealth.wealth.mixin;

import net.minecraft.class_1304;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public class HeadWearItemMixin {
    @Inject(method = "tick", at = @At("HEAD"))
    public void tick(CallbackInfo info) {
        class_1657 player = (class_1657) (Object) this;
        player.method_6118(class_1304.field_6169);
    }
}
