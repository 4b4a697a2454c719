/*
 * Stops players whose race is AMPHIBIAN from consuming items outside an allowed list. The use hook
 * refuses at the start, and the finishUsing hook refuses again if a use still completes. Both
 * hooks share the race, consumable and allowed-food checks defined below, and both return the
 * stack unchanged so nothing is consumed.
 */
package wealth.wealth.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3489;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wealth.wealth.races.Race;
import wealth.wealth.races.RaceAccess;

@Mixin(class_1799.class)
public abstract class ItemStackMixin {

    /**
     * Runs at the head of use and can cut the call short before the item's own use logic runs.
     */
    @Inject(
            method = "use(Lnet/minecraft/world/World;Lnet/minecraft/entity/player/PlayerEntity;Lnet/minecraft/util/Hand;)Lnet/minecraft/util/TypedActionResult;",
            at = @At("HEAD"),
            cancellable = true
    )
    private void wealth$amphibian_use(class_1937 world, class_1657 user, class_1268 hand,
                                      CallbackInfoReturnable<class_1271<class_1799>> cir) {
        // The checks run from cheapest to most specific, and any failed check lets the normal use
        // proceed.
        if (!isAmphibian(user)) return;

        class_1799 self = (class_1799)(Object)this;
        // Only the two use actions accepted by isConsumable are blocked; any other action passes
        // through.
        if (!isConsumable(self)) return;
        if (isAllowedFood(self)) return;

        // The warning goes out only when world.field_9236 is false, but method_6021 and the
        // cancelled result below follow in both cases.
        if (!world.field_9236) {
            user.method_7353(class_2561.method_43470("§cВы не можете употреблять данный продукт в пищу!"), true);
        }
        user.method_6021();
        // The result wraps the same stack object, so this call leaves the stack's count unchanged.
        cir.setReturnValue(class_1271.method_22431(self));
        cir.cancel();
    }

    /**
     * Acts as a second gate at the end of use: non-player entities skip it, and for blocked items
     * it returns self so finishing does not shrink the stack.
     */
    @Inject(
            method = "finishUsing",
            at = @At("HEAD"),
            cancellable = true
    )
    private void wealth$amphibian_finish(class_1937 world, class_1309 user,
                                         CallbackInfoReturnable<class_1799> cir) {
        if (!(user instanceof class_1657 player)) return;
        if (!isAmphibian(player)) return;

        class_1799 self = (class_1799)(Object)this;
        if (!isConsumable(self)) return;
        if (isAllowedFood(self)) return;

        if (!world.field_9236) {
            player.method_7353(class_2561.method_43470("§cВы не можете употреблять данный продукт в пищу!"), true);
        }
        player.method_6021();
        cir.setReturnValue(self);
        cir.cancel();
    }

    private static boolean isAmphibian(class_1657 player) {
        // The cast requires every player object to implement RaceAccess, otherwise a
        // ClassCastException is thrown.
        return ((RaceAccess)player).wealth$getRace() == Race.AMPHIBIAN;
    }

    private static boolean isConsumable(class_1799 stack) {
        // Stacks whose use action is field_8950 or field_8946 count as consumable; any other
        // action is ignored.
        class_1839 action = stack.method_7976();
        return action == class_1839.field_8950 || action == class_1839.field_8946;
    }

    private static boolean isAllowedFood(class_1799 self) {
        // A stack is allowed if it carries the class_3489.field_15527 tag or is one of nine listed
        // items.
        return self.method_31573(class_3489.field_15527)
                || self.method_31574(class_1802.field_8429)
                || self.method_31574(class_1802.field_8373)
                || self.method_31574(class_1802.field_8209)
                || self.method_31574(class_1802.field_8509)
                || self.method_31574(class_1802.field_8323)
                || self.method_31574(class_1802.field_8846)
                || self.method_31574(class_1802.field_8103)
                || self.method_31574(class_1802.field_8463)
                || self.method_31574(class_1802.field_8367);
    }
}
