/*
 * After createArrow returns, a server-side class_3222 shooter wearing a QuiverItem in slot
 * field_6174 loses one arrow from the quiver's stored inventory. The quiver also takes one point
 * of damage. The returned arrow entity is not changed.
 */
package wealth.wealth.mixin;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1744;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wealth.wealth.ModComponents;
import wealth.wealth.components.QuiverInventoryComponent;
import wealth.wealth.item.QuiverItem;

@Mixin(class_1744.class)
public abstract class ArrowItemMixin {

    @Inject(method = "createArrow", at = @At("RETURN"))
    private void onCreateArrow(class_1937 world,
                               class_1799 ammoStack,
                               class_1309 shooter,
                               @Nullable class_1799 projectileWeapon,
                               CallbackInfoReturnable<class_1665> cir) {

        class_1665 arrow = cir.getReturnValue();
        if (arrow == null) return;

        // Only the server changes the quiver's contents, so a client call leaves it untouched.
        if (world.field_9236) return;

        if (!(shooter instanceof class_3222 player)) return;

        class_1799 chest = player.method_6118(class_1304.field_6174);
        if (!(chest.method_7909() instanceof QuiverItem)) return;

        QuiverInventoryComponent qc = chest.method_57824(ModComponents.QUIVER_INVENTORY);
        // A quiver without a QUIVER_INVENTORY component is skipped.
        if (qc == null) return;

        class_2371<class_1799> inv = qc.getInventory();

        // Take one arrow from the first non-empty arrow slot of the worn quiver
        for (int i = 0; i < inv.size(); i++) {
            class_1799 slot = inv.get(i);
            if (slot.method_7960()) continue;
            if (!(slot.method_7909() instanceof class_1744)) continue;

            slot.method_7934(1);
            // A slot emptied to zero is replaced with field_8037 rather than keeping the spent
            // stack.
            inv.set(i, slot.method_7960() ? class_1799.field_8037 : slot);

            // A new component built from the edited list is stored back on the chest stack.
            chest.method_57379(ModComponents.QUIVER_INVENTORY, new QuiverInventoryComponent(inv));

            // Damage is applied only when an arrow was found. The break ensures at most one arrow
            // and one damage point per shot.
            chest.method_7970(1, player, class_1304.field_6174);
            break;
        }
    }
}
