/*
 * Adds two behaviours to every entity. A fluid-push hook stops currents from moving players whose
 * race is amphibian. At the start of each server-side tick, a player's current dimension is
 * compared with the one stored on the last tick, and a change re-runs the race setup. The same
 * tick hook then checks whether the bounding box overlaps a portal block. If so, an owned tamed
 * wolf or an owned camel is removed and an item for it goes back to the owner.
 */
package wealth.wealth.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1493;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wealth.wealth.accessor.CamelEntityAccessor;
import wealth.wealth.item.ModItems;
import wealth.wealth.pets.BigWolfPet;
import wealth.wealth.races.Race;
import wealth.wealth.races.RaceAccess;
import wealth.wealth.races.RaceServerHooks;
import wealth.wealth.utils.InventoryGive;

@Mixin(class_1297.class)
public abstract class EntityMixin {

    /**
     * Only this call result is replaced, so the rest of the fluid check still runs and an
     * amphibian player just gets no current push.
     */
    @ModifyExpressionValue(
            method = "updateMovementInFluid(Lnet/minecraft/registry/tag/TagKey;D)Z",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/entity/Entity;isPushedByFluids()Z"
            )
    )
    private boolean wealth$noFluidPushIfAmphibian(boolean original) {
        // An entity that vanilla would not push stays unpushed, and the race lookup runs only when
        // vanilla would push.
        if (!original) {
            return false;
        }
        class_1297 self = (class_1297) (Object) this;
        if (self instanceof class_1657 player) {
            Race r = ((RaceAccess) player).wealth$getRace();
            if (r == Race.AMPHIBIAN) {
                return false;
            }
        }
        return true;
    }


    /**
     * Dimension seen on the previous tick. It is null until this entity's first server tick.
     */
    @Unique
    private class_5321<class_1937> wealth$lastDimKey;

    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        class_1297 self = (class_1297)(Object)this;
        // Client-side copies return here, so both the dimension check and the portal handling run
        // only on the server.
        if (!(self.method_37908() instanceof class_3218 world)) return;

        if (self instanceof class_3222 sp) {
            class_5321<class_1937> now = sp.method_51469().method_27983();
            // The first tick only records the key, so joining the game does not trigger setRace.
            if (wealth$lastDimKey == null) {
                wealth$lastDimKey = now;
            } else if (now != wealth$lastDimKey) {
                Race r = ((RaceAccess) sp).wealth$getRace();
                // Passes the player's unchanged race back in, so whatever setRace applies runs
                // again after each dimension switch.
                RaceServerHooks.setRace(sp, r);
                wealth$lastDimKey = now;
            }
        }

        // ---- Pets touching a portal are returned to their owner as items ----
        if (world.method_29556(self.method_5829())
                .anyMatch(state -> state.method_27852(class_2246.field_10316))) {

            // An untamed wolf falls through to the camel check. A tamed wolf with no owner UUID is
            // left alone.
            if (self instanceof class_1493 wolf && wolf.method_6181()) {
                UUID ownerId = wolf.method_6139();
                if (ownerId != null) {
                    class_3222 owner = world.method_8503().method_3760().method_14602(ownerId);
                    class_1799 wolfCollar;

                    // A BigWolfPet builds its own summon item with true. Any other tamed wolf
                    // yields a plain BIGWOLF_PET item.
                    if (self instanceof BigWolfPet big) {
                        wolfCollar = big.buildSummonItem(true);
                    } else {
                        wolfCollar = new class_1799(ModItems.BIGWOLF_PET);
                    }

                    wolf.method_31472();

                    // An offline owner looks up as null, so the item drops at the entity's
                    // position instead.
                    if (owner != null) {
                        wealth.wealth.utils.InventoryGive.toPlayerThenEnderOrDrop(owner, wolfCollar);
                    } else {
                        self.method_5775(wolfCollar);
                    }
                }
            } else if (self instanceof CamelEntityAccessor camel) {
                UUID ownerId = camel.getOwnerUuid();
                if (ownerId != null) {
                    class_3222 owner = world.method_8503().method_3760().method_14602(ownerId);
                    self.method_31472();

                    class_1799 camelCollar = new class_1799(ModItems.CAMEL_PET);

                    if (owner != null) {
                        wealth.wealth.utils.InventoryGive.toPlayerThenEnderOrDrop(owner, camelCollar);
                    } else {
                        self.method_5775(camelCollar);
                    }
                }
            }
        }
    }
}
