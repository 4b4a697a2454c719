/*
 * Adds New Year behavior to snow golems. On the first tickMovement during the period, when
 * field_9236 is false, each golem rolls once against 0.01f. On a hit, it spawns a SnowManGecko at
 * its block center, locks every other living golem within 50 blocks against setHasPumpkin(true),
 * calls method_6642(false) on them, and calls method_31472 on itself. While a living gecko is
 * within 50 blocks, golems shoot FireSnowballEntity instead of snowballs and, during the period,
 * target a nearby player. Within 15 blocks of a gecko they get no water damage.
 */
package wealth.wealth.mixin;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1473;
import net.minecraft.class_1657;
import net.minecraft.class_1680;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wealth.wealth.Wealth;
import wealth.wealth.entity.FireSnowballEntity;
import wealth.wealth.entity.SnowManGecko;
import wealth.wealth.utils.DateUtils;

@Mixin(class_1473.class)
public class SnowGolemSpawnMixin {

    /**
     * Set only on other golems when a gecko spawns nearby; nothing in this class sets it back to
     * false.
     */
    @Unique private boolean pumpkinLocked = false;

    @Inject(method = "setHasPumpkin", at = @At("HEAD"), cancellable = true)
    private void onSetHasPumpkin(boolean hasPumpkin, CallbackInfo ci) {
        // Only calls that add a pumpkin are cancelled, so removing one still goes through.
        if (pumpkinLocked && hasPumpkin) {
            ci.cancel();
        }
    }

    @Redirect(
            method = "shootAt",
            at = @At(
                    value = "NEW",
                    target = "net/minecraft/entity/projectile/thrown/SnowballEntity"
            )
    )
    private class_1680 redirectSnowball(class_1937 world, class_1309 owner) {
        // Searches around the shooter (owner), not the target, in a box grown by 50 on each side,
        // counting only living geckos; this choice is not limited to the New Year period.
        List<SnowManGecko> geckos = owner.method_37908().method_8390(
                SnowManGecko.class,
                owner.method_5829().method_1014(50),
                class_1297::method_5805
        );
        if (!geckos.isEmpty()) {
            return new FireSnowballEntity(world, owner);
        }
        return new class_1680(world, owner);
    }

    @Unique
    public void wealth$setPumpkinLocked(boolean locked) {
        this.pumpkinLocked = locked;
    }

    /**
     * Limits the spawn roll to once per golem instance; it is set before the roll, so a failed
     * roll is never retried.
     */
    @Unique private boolean newyear$checked = false;

    @Inject(method = "tickMovement", at = @At("HEAD"))
    private void trySpawnSnowManGecko(CallbackInfo ci) {
        class_1473 self = (class_1473)(Object)this;
        class_1937 world = self.method_37908();

        if (!world.field_9236 &&
                !newyear$checked &&
                DateUtils.isNewYearPeriod()) {

            newyear$checked = true;

            if (world.method_8409().method_43057() < 0.01f) {
                class_2338 pos = self.method_24515();
                SnowManGecko gecko = new SnowManGecko(Wealth.SNOW_MAN, world);
                gecko.method_5808(
                        pos.method_10263() + 0.5,
                        pos.method_10264(),
                        pos.method_10260() + 0.5,
                        0f, 0f
                );
                world.method_8649(gecko);

                List<class_1473> nearbyGolems = world.method_8390(
                        class_1473.class,
                        self.method_5829().method_1014(50),
                        class_1297::method_5805
                );

                // The spawning golem is excluded here, since it gets method_31472 instead.
                for (class_1473 golem : nearbyGolems) {
                    if (golem != self) {
                        ((SnowGolemSpawnMixin)(Object)golem).wealth$setPumpkinLocked(true);
                        golem.method_6642(false);
                    }
                }

                self.method_31472();
            }
        }
    }


    /**
     * Runs on every tick, doing two entity searches per tick while the period lasts and field_9236
     * is false.
     */
    @Inject(method = "tickMovement", at = @At("TAIL"))
    private void aggroOnPlayersIfSnowManNearby(CallbackInfo ci) {
        class_1473 self = (class_1473)(Object)this;
        class_1937 world = self.method_37908();

        if (world.field_9236) return;

        if (!DateUtils.isNewYearPeriod()) return;

        boolean snowManNearby = !world.method_8390(
                SnowManGecko.class,
                self.method_5829().method_1014(50),
                class_1297::method_5805
        ).isEmpty();

        if (!snowManNearby) return;

        // Only living players within 50 blocks count; the first in the returned list becomes the
        // target, so the choice follows list order.
        List<class_1657> players = world.method_8390(
                class_1657.class,
                self.method_5829().method_1014(50),
                class_1309::method_5805
        );

        if (!players.isEmpty()) {
            self.method_5980(players.get(0));
        }
    }

    @Unique
    private boolean hasSnowManProtection() {
        class_1473 self = (class_1473)(Object)this;
        List<SnowManGecko> list = self.method_37908().method_8390(
                SnowManGecko.class,
                self.method_5829().method_1014(15),
                class_1297::method_5805
        );
        return !list.isEmpty();
    }

    @Inject(method = "hurtByWater", at = @At("HEAD"), cancellable = true)
    private void onHurtByWater(CallbackInfoReturnable<Boolean> cir) {
        // Replaces the vanilla water-hurt result with false whenever a living gecko is within 15
        // blocks, as hasSnowManProtection uses a narrower box than the other searches.
        if (hasSnowManProtection()) {
            cir.setReturnValue(false);
        }
    }

}
