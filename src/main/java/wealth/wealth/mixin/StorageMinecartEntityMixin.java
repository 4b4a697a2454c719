/*
 * Guards storage minecarts in spawn zones when the world is a class_3218. Interacting is refused
 * with a red message when the cart or the player stands in a spawn zone, unless the player passes
 * method_5687(2). When the cart is removed for a reason whose method_31486 is true inside a zone,
 * method_5448 is first called on it.
 */
package wealth.wealth.mixin;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1693;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wealth.wealth.utils.SpawnProtectionUtils;

@Mixin(class_1693.class)
public class StorageMinecartEntityMixin {

    @Inject(method = "interact", at = @At("HEAD"), cancellable = true)
    private void wealth$blockStorageMinecartOpenInSpawn(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        class_1297 self = (class_1297) (Object) this;

        // Only a class_3218 world is checked; in any other world the vanilla handling runs
        // unchanged.
        if (!(self.method_37908() instanceof class_3218 serverWorld)) {
            return;
        }

        if (wealth$canBypass(player)) {
            return;
        }

        // Either position counts, so a player outside the zone still cannot use a cart inside it,
        // and a player inside cannot use one outside.
        if (SpawnProtectionUtils.isInSpawnZoneAnyDim(serverWorld, self.method_24515()) ||
                SpawnProtectionUtils.isInSpawnZoneAnyDim(serverWorld, player.method_24515())) {

            player.method_7353(class_2561.method_43470("На спавне нельзя использовать вагонетки с инвентарём.")
                    .method_27692(class_124.field_1061), true);
            // Setting the return value cancels vanilla interact, so its own handling does not run.
            cir.setReturnValue(class_1269.field_5814);
        }
    }

    @Inject(method = "remove", at = @At("HEAD"))
    private void wealth$clearStorageMinecartDropsInSpawn(class_1297.class_5529 reason, CallbackInfo ci) {
        class_1297 self = (class_1297) (Object) this;

        if (!reason.method_31486()) {
            return;
        }

        if (!(self.method_37908() instanceof class_3218 serverWorld)) {
            return;
        }

        // Runs at the head of remove, before the removal proceeds, and uses only the cart's
        // position; no bypass applies here.
        if (SpawnProtectionUtils.isInSpawnZoneAnyDim(serverWorld, self.method_24515())) {
            ((class_1693) (Object) this).method_5448();
        }
    }

    @Unique
    private boolean wealth$canBypass(class_1657 player) {
        // Permission level 2 or above skips the interact check, but not the removal hook.
        return player.method_5687(2);
    }
}
