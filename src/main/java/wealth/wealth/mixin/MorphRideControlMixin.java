/*
 * Runs at the head of class_1309.tickMovement. When the entity is tagged "wealth:morph_proxy",
 * method_5782 is true and its first rider is a class_1657, it copies the rider's yaw, half its
 * pitch, its method_5624 flag and its sideways and forward inputs. It then passes a base value to
 * method_6125 and calls method_5875 before the original tick runs. In any other case the hook
 * returns without changing anything.
 */
package wealth.wealth.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
abstract class MorphRideControlMixin {
    private static boolean wealth$isMorphProxy(class_1297 self) {
        return self.method_5752().contains("wealth:morph_proxy");
    }

    @Inject(method = "tickMovement", at = @At("HEAD"))
    private void wealth$morphDrive(CallbackInfo ci) {
        class_1309 me = (class_1309) (Object) this;
        class_1297 self = (class_1297) (Object) this;

        if (!wealth$isMorphProxy(self)) return;

        if (!self.method_5782()) return;

        class_1297 rider = self.method_31483();
        if (!(rider instanceof class_1657)) return;

        class_1657 player = (class_1657) rider;

        self.method_36456(player.method_36454());
        me.method_5847(player.method_36454());
        // Pitch is halved, so a player pitch of -60 becomes -30 on the entity.
        me.method_36457(player.method_36455() * 0.5f);
        me.method_5728(player.method_5624());

        me.field_6212 = player.field_6212;
        me.field_6250 = player.field_6250;

        // The base value comes from the class_5134.field_23719 attribute. Zero or negative values
        // fall back to 0.25, so an attribute of 0 gives 0.25 and an attribute of 0.3 stays 0.3.
        float base = (float)me.method_45325(class_5134.field_23719);
        if (base <= 0.0f) base = 0.25f;
        me.method_6125(base);

        self.method_5875(false);
    }
}
