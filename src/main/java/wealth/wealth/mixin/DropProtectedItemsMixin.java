/*
 * Replaces the inventory's dropAll so that items in NO_DROP_ITEMS stay where they are while every
 * other non-empty stack is dropped by the owning player. dropFiltered walks the three stack lists
 * field_7547, field_7548 and field_7544 in turn, clearing each slot it drops. The vanilla method
 * is then cancelled.
 */
package wealth.wealth.mixin;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wealth.wealth.item.ModItemTools;
import wealth.wealth.item.ModItems;

@Mixin(class_1661.class)
public abstract class DropProtectedItemsMixin {

    /**
     * Membership is tested by item, so any stack of these items is kept whatever its count.
     */
    @Unique
    private static final Set<class_1792> NO_DROP_ITEMS = ImmutableSet.of(
            ModItems.KIPPAH,
            ModItems.QUIVER,
            ModItems.BACKPACK_CHEST,
            ModItemTools.MAGREFA,
            ModItems.BIGWOLF_PET,
            ModItems.CAMEL_PET
    );

    @Inject(
            method = "dropAll",
            at = @At("HEAD"),
            cancellable = true
    )
    private void onDropAll(CallbackInfo ci) {
        class_1661 inventory = (class_1661) (Object) this;
        class_1657 player = inventory.field_7546;

        dropFiltered(inventory.field_7547, player);
        dropFiltered(inventory.field_7548, player);
        dropFiltered(inventory.field_7544, player);

        // Cancelling at HEAD means the vanilla dropAll never runs, so the lists are emptied only
        // by dropFiltered.
        ci.cancel();
    }

    @Unique
    private void dropFiltered(class_2371<class_1799> list, class_1657 player) {
        for (int i = 0; i < list.size(); i++) {
            class_1799 stack = list.get(i);
            if (!stack.method_7960() && !NO_DROP_ITEMS.contains(stack.method_7909())) {
                // Each dropped slot is set to field_8037 straight after, so the stack does not
                // stay in the inventory as well as in the world; empty stacks are skipped.
                player.method_7329(stack, true, false);
                list.set(i, class_1799.field_8037);
            }
        }
    }
}
