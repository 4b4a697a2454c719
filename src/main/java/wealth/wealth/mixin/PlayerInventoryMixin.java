/*
 * Keeps a nine-slot backpack store on each player inventory that is live while a BackpackItem sits
 * in the chest slot. At the head of every updateItems call the chest stack is re-checked: a
 * false-to-true change costs the stack one point of wear, and any change asks the open screen
 * handler to refresh. dropAll scatters the stored stacks only while the flag is set. writeNbt
 * appends them to the inventory's own list under Slot tags 200–208, and readNbt takes those tags
 * back and recomputes the flag. Other code reaches the slots and flag through
 * PlayerInventoryAccessor.
 */
package wealth.wealth.mixin;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_7225;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wealth.wealth.accessor.PlayerInventoryAccessor;
import wealth.wealth.item.BackpackItem;

@Mixin(class_1661.class)
public abstract class PlayerInventoryMixin implements PlayerInventoryAccessor {

    /**
     * Shadowed slot getter; every use here passes the chest slot index from method_5927.
     */
    @Shadow public abstract class_1799 method_7372(int slot);

    @Shadow @Final public class_1657 field_7546;

    /**
     * Nine positions filled with the empty stack field_8037. readNbt's set(j - 200) relies on all
     * nine positions always existing.
     */
    @Unique
    private final class_2371<class_1799> wealth$backpackSlots = class_2371.method_10213(9, class_1799.field_8037);

    /**
     * Result of the last chest-slot check. It starts false, so the first check that finds a
     * backpack counts as putting it on.
     */
    @Unique
    private boolean wealth$hasBackpack = false;

    @Override
    public class_2371<class_1799> wealth$getBackpackSlots() {
        // Hands out the live list rather than a copy, so changes made by callers are what gets
        // saved and dropped.
        return wealth$backpackSlots;
    }

    @Override
    public boolean wealth$hasBackpack() {
        return wealth$hasBackpack;
    }

    @Inject(method = "updateItems", at = @At("HEAD"))
    private void wealth$checkBackpack(CallbackInfo ci) {
        class_1799 chestStack = method_7372(class_1304.field_6174.method_5927());
        // The previous value is kept so that only a change of state triggers the wear and the
        // refresh below.
        boolean hadBackpack = wealth$hasBackpack;
        wealth$hasBackpack = chestStack.method_7909() instanceof BackpackItem;
        
        // При надевании рюкзак получает 1 единицу износа
        if (!hadBackpack && wealth$hasBackpack) {
            // readNbt sets the flag from the loaded chest slot. A backpack already worn at load
            // therefore takes no wear on the first update.
            chestStack.method_7970(1, field_7546, class_1304.field_6174);
        }
        
        // Если состояние рюкзака изменилось, обновляем экран инвентаря
        if (hadBackpack != wealth$hasBackpack && field_7546.field_7512 != null) {
            field_7546.field_7512.method_7609(null);
        }
    }

    @Inject(method = "dropAll", at = @At("HEAD"))
    private void wealth$dropBackpackItems(CallbackInfo ci) {
        // While the flag is false the stored stacks are not dropped and stay in the list.
        if (wealth$hasBackpack) {
            // Выбрасываем предметы из рюкзака
            for (class_1799 stack : wealth$backpackSlots) {
                if (!stack.method_7960()) {
                    field_7546.method_7329(stack, true, false);
                }
            }
            // Emptied after dropping, so the same stacks are neither saved nor dropped a second
            // time.
            wealth$backpackSlots.clear();
        }
    }

    @Inject(method = "writeNbt", at = @At("RETURN"))
    private void wealth$writeBackpackNbt(class_2499 nbtList, CallbackInfoReturnable<class_2499> cir) {
        // Injected at RETURN, so these entries follow the ones the inventory has already written
        // into nbtList.
        class_7225.class_7874 registryLookup = field_7546.method_56673();
        
        // Сохраняем предметы из рюкзака
        for (int i = 0; i < wealth$backpackSlots.size(); ++i) {
            if (!wealth$backpackSlots.get(i).method_7960()) {
                class_2487 nbtCompound = new class_2487();
                // The byte cast wraps: index 3 gives 203, which is stored as 203 − 256 = −53.
                // readNbt undoes this with & 255.
                nbtCompound.method_10567("Slot", (byte) (i + 200)); // Используем слоты 200-208 для рюкзака
                // Empty positions are skipped; on load they stay empty because the list is cleared
                // first.
                nbtList.add(wealth$backpackSlots.get(i).method_57376(registryLookup, nbtCompound));
            }
        }
    }

    @Inject(method = "readNbt", at = @At("RETURN"))
    private void wealth$readBackpackNbt(class_2499 nbtList, CallbackInfo ci) {
        class_7225.class_7874 registryLookup = field_7546.method_56673();
        
        // Очищаем слоты рюкзака
        wealth$backpackSlots.clear();
        
        // Загружаем предметы из рюкзака
        for (int i = 0; i < nbtList.size(); ++i) {
            class_2487 nbtCompound = nbtList.method_10602(i);
            // The mask turns the signed byte back into 0–255: −53 & 255 = 203, which maps to
            // backpack index 3.
            int j = nbtCompound.method_10571("Slot") & 255;
            
            // Проверяем, относится ли предмет к рюкзаку (слоты 200-208)
            if (j >= 200 && j < 209) {
                // An entry that fails to parse becomes the empty stack instead of leaving the slot
                // unchanged.
                class_1799 itemStack = class_1799.method_57360(registryLookup, nbtCompound).orElse(class_1799.field_8037);
                wealth$backpackSlots.set(j - 200, itemStack);
            }
        }
        
        // После загрузки проверяем, есть ли рюкзак
        class_1799 chestStack = method_7372(class_1304.field_6174.method_5927());
        // The flag is set directly, without the wear or screen refresh that a change in
        // updateItems would cause.
        wealth$hasBackpack = chestStack.method_7909() instanceof BackpackItem;
    }
}
