/*
 * Widens the insert check for the player inventory's head slot so it accepts head armor and
 * HeadWearItem items; for every other slot the vanilla canInsert result stands.
 */
package wealth.wealth.mixin;

import net.minecraft.class_1304;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1738;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wealth.wealth.HeadWearItem;

@Mixin(class_1735.class)
public class SlotMixin {

    @Inject(method = "canInsert", at = @At("HEAD"), cancellable = true)
    public void canInsert(class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
        class_1735 slot = (class_1735)(Object)this;

        // In the head slot the vanilla rule never decides: the result is true for a class_1738
        // whose method_7685 is field_6169 or for any HeadWearItem, and false for anything else.
        if (isHeadSlot(slot)) {
            boolean isArmor = stack.method_7909() instanceof class_1738 armorItem && armorItem.method_7685() == class_1304.field_6169;
            boolean isHeadWearItem = stack.method_7909() instanceof HeadWearItem;

            if (isArmor || isHeadWearItem) {
                cir.setReturnValue(true);

            } else {
                cir.setReturnValue(false);
            }
        }

    }

    @Unique
    private boolean isHeadSlot(class_1735 slot) {
        // 39 is the helmet slot index of the player inventory
        return slot.field_7871 instanceof class_1661 && slot.method_34266() == 39;
    }
}
