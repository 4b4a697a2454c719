/*
 * Adjusts portal handling in the world field_9286 around a protected spawn area and claimed
 * overworld land. When the normal destination search finds nothing near the spawn area, the
 * nearest portal inside that area is returned instead. Before a portal is built, the build is
 * refused near a foreign claim and, for non-operators, near the spawn area. Operators may build
 * near spawn only if no spawn-area portal exists, and PortalBuildContext is enabled for that build
 * and disabled at createPortal's return. The traveller's UUID and operator status come from
 * PortalTravelerContext.
 */
package wealth.wealth.mixin;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_1946;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2784;
import net.minecraft.class_3218;
import net.minecraft.class_5459;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wealth.wealth.utils.PortalBuildContext;
import wealth.wealth.utils.PortalRules;
import wealth.wealth.utils.PortalTravelerContext;
import wealth.wealth.utils.claim.Claim;
import wealth.wealth.utils.claim.ClaimsState;

@Mixin(class_1946.class)
public abstract class PortalForcerMixin {
    @Shadow @Final private class_3218 field_9286;

    /**
     * Serves both as the spawn-proximity radius and as the half-width of the claim scan. At 18 the
     * scan covers a 37 × 37 square, which is 1369 columns.
     */
    @Unique
    private static final int PORTAL_CREATE_CHECK_RADIUS = 18;

    @Inject(method = "getPortalPos", at = @At("RETURN"), cancellable = true)
    private void wealth$useExistingSpawnPortalIfVanillaMissed(
            class_2338 pos,
            boolean destIsNether,
            class_2784 worldBorder,
            CallbackInfoReturnable<Optional<class_2338>> cir
    ) {
        Optional<class_2338> vanillaFound = cir.getReturnValue();
        // A portal found by the normal search is never replaced.
        if (vanillaFound.isPresent()) {
            return;
        }

        if (!PortalRules.isNearProtectedSpawnArea(field_9286, pos, PORTAL_CREATE_CHECK_RADIUS)) {
            return;
        }

        Optional<class_2338> existing = PortalRules.findNearestPortalInsideSpawnArea(field_9286, pos, worldBorder);
        if (existing.isPresent()) {
            // If no portal exists inside the spawn area, the empty result stands.
            cir.setReturnValue(existing);
        }
    }

    @Inject(method = "createPortal", at = @At("HEAD"), cancellable = true)
    private void wealth$controlPortalCreationHead(
            class_2338 pos,
            class_2350.class_2351 axis,
            CallbackInfoReturnable<Optional<class_5459.class_5460>> cir
    ) {
        // This check runs first and does not depend on spawn, so a non-operator is refused beside
        // a foreign claim anywhere in the overworld.
        if (wealth$isNearForeignOverworldClaim(field_9286, pos) && !PortalTravelerContext.isOperator()) {
            cir.setReturnValue(Optional.empty());
            return;
        }
        if (PortalRules.isNearProtectedSpawnArea(field_9286, pos, PORTAL_CREATE_CHECK_RADIUS)) {
            if (!PortalTravelerContext.isOperator()) {
                cir.setReturnValue(Optional.empty());
                return;
            }
            // Для операторов дублирующий портал внутри спавна не создаём.
            Optional<class_2338> existing = PortalRules.findNearestPortalInsideSpawnArea(field_9286, pos, field_9286.method_8621());
            if (existing.isPresent()) {
                // An empty result means no portal is built and the caller gets no new frame.
                cir.setReturnValue(Optional.empty());
                return;
            }
            // Only this path enables the context. It is also the only path that reaches the RETURN
            // hook uncancelled together with an enable.
            PortalBuildContext.enable();
        }
    }

    @Inject(method = "createPortal", at = @At("RETURN"))
    private void wealth$controlPortalCreationReturn(
            class_2338 pos,
            class_2350.class_2351 axis,
            CallbackInfoReturnable<Optional<class_5459.class_5460>> cir
    ) {
        // A head cancel returns before this point, and on those paths nothing was enabled.
        PortalBuildContext.disable();
    }

    @Unique
    private boolean wealth$isNearForeignOverworldClaim(class_3218 targetWorld, class_2338 center) {
        // Only the world whose key equals class_1937.field_25179 is scanned; any other world
        // returns false at once.
        if (!class_1937.field_25179.equals(targetWorld.method_27983())) {
            return false;
        }
        for (int dx = -PORTAL_CREATE_CHECK_RADIUS; dx <= PORTAL_CREATE_CHECK_RADIUS; dx++) {
            for (int dz = -PORTAL_CREATE_CHECK_RADIUS; dz <= PORTAL_CREATE_CHECK_RADIUS; dz++) {
                // The Y offset stays 0, so only the center's height is sampled. The scan stops at
                // the first foreign claim it finds.
                class_2338 checkPos = center.method_10069(dx, 0, dz);
                if (wealth$isForeignOverworldClaim(targetWorld, checkPos)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Unique
    private boolean wealth$isForeignOverworldClaim(class_3218 targetWorld, class_2338 pos) {
        UUID uuid = PortalTravelerContext.getPlayerUuid();

        ClaimsState state = ClaimsState.get(targetWorld);
        Claim claim = state.getAt(targetWorld, pos);

        if (claim == null) return false;

        // unknown traveler: every claim counts as foreign
        if (uuid == null) return true;

        // owner's own claim is not foreign
        if (claim.isOwner(uuid)) return false;

        // any granted permission makes the claim not foreign
        Integer flags = claim.perms.get(uuid);
        // Only the presence of an entry in perms matters; its flag bits are not looked at, so even
        // 0 counts as access.
        return flags == null;
    }
}
