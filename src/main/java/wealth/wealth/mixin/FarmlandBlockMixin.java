/*
 * Cancels farmland trampling on the server inside the spawn zone or where ClaimFlagsService
 * reports farmland protection. Only operator-level-2 players, builders at spawn, and claim owners
 * or residents get through.
 */
package wealth.wealth.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2344;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wealth.roles.BuilderRoleManager;
import wealth.wealth.utils.SpawnProtectionUtils;
import wealth.wealth.utils.claim.ClaimFlagsService;
import wealth.wealth.utils.claim.ClaimService;

@Mixin(class_2344.class)
public class FarmlandBlockMixin {

    @Inject(method = "onLandedUpon", at = @At("HEAD"), cancellable = true)
    private void wealth$protectFarmland(class_1937 world, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance, CallbackInfo ci) {
        if (!(world instanceof class_3218 sw)) return;


        boolean atSpawn = SpawnProtectionUtils.isInSpawnZone(sw, pos);
        boolean claimProtected = ClaimFlagsService.farmlandProtectedAt(sw, pos);
        if (!atSpawn && !claimProtected) return;

        // Non-player entities are never exempt. A builder at spawn returns at the first check even
        // if the spot is also claim-protected.
        if (entity instanceof class_3222 sp) {
            if (atSpawn && (sp.method_5687(2) || BuilderRoleManager.isBuilder(sp.method_5667()))) return;
            if (claimProtected) {
                if (sp.method_5687(2)) return;
                if (ClaimService.isOwnerOrResidentAt(sw, pos, sp.method_5667())) return;
            }
        }

        // Cancelling skips the vanilla method, which would also deal fall damage, so it is applied
        // here with multiplier 1.0 and the fall damage source.
        entity.method_5747(fallDistance, 1.0f, world.method_48963().method_48827());
        ci.cancel();
    }
}
