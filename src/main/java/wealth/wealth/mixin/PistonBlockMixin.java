/*
 * Makes class_2665.isMovable return false on class_3218 worlds when a move would cross a zone
 * boundary. A move is refused when its source and destination differ in spawn-zone membership or
 * in builder-zone membership, as judged by SpawnProtectionUtils. Moves that stay on one side of
 * both boundaries go on to the original check.
 */
package wealth.wealth.mixin;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2665;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wealth.wealth.utils.SpawnProtectionUtils;

@Mixin(class_2665.class)
public abstract class PistonBlockMixin {

    @Inject(method = "isMovable", at = @At("HEAD"), cancellable = true)
    private static void wealth$blockAcrossSpawn(class_2680 state, class_1937 world, class_2338 pos, class_2350 moveDir, boolean canBreak, class_2350 pistonDir, CallbackInfoReturnable<Boolean> cir) {
        // Worlds that are not class_3218 fall through untouched, so this rule applies only on
        // class_3218.
        if (world instanceof class_3218 serverWorld) {
            // The destination is derived from pos and moveDir through method_10093.
            class_2338 dest = pos.method_10093(moveDir);
            boolean srcInSpawn = SpawnProtectionUtils.isInSpawnZoneAnyDim(serverWorld, pos);
            boolean dstInSpawn = SpawnProtectionUtils.isInSpawnZoneAnyDim(serverWorld, dest);
            // Example: a block inside spawn pushed to a position outside gives true != false and
            // is refused. A move from inside to inside passes this test and goes on to the
            // builder-zone test.
            if (srcInSpawn != dstInSpawn) {
                cir.setReturnValue(false);
                // Returning here skips the two builder-zone lookups once the move has already been
                // refused.
                return;
            }
            boolean srcInBuilder = SpawnProtectionUtils.isInBuilderZoneAnyDim(serverWorld, pos);
            boolean dstInBuilder = SpawnProtectionUtils.isInBuilderZoneAnyDim(serverWorld, dest);
            if (srcInBuilder != dstInBuilder) {
                cir.setReturnValue(false);
            }
        }
    }
}
