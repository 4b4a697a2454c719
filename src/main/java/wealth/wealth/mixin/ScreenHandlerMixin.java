/*
 * Guards clicks, in any screen handler, on slot 0 of a class_1277 inventory when that slot holds
 * ModItems.CAMEL_PET. A click of type class_1713.field_7795 is cancelled and the item stays. Any
 * other click empties the slot, calls method_5453 on the player's camel with its method_56680
 * value, removes the camel through CamelPet on the server, and then cancels. All other slots and
 * items pass through to the normal click handling.
 */
package wealth.wealth.mixin;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wealth.wealth.item.ModItems;
import wealth.wealth.pets.CamelPet;

@Mixin(class_1703.class)
public abstract class ScreenHandlerMixin {

    @Unique
    private boolean isSaddleSlot(class_1735 slot) {
        // The index tested is the slot's position within its own inventory (method_34266), not the
        // handler-wide slotId.
        if (slot.field_7871 instanceof class_1277) {
            return slot.method_34266() == 0;
        }
        return false;
    }

    @Inject(method = "onSlotClick", at = @At("HEAD"), cancellable = true)
    public void preventSlotExtraction(int slotId, int button, class_1713 actionType, class_1657 player, CallbackInfo ci) {
        class_1703 screenHandler = (class_1703) (Object) this;
        List<class_1735> slots = screenHandler.field_7761;

        // Ids outside the slot list are left to the normal handling; this bound check also keeps
        // get() in range.
        if (slotId >= 0 && slotId < slots.size()) {
            class_1735 slot = slots.get(slotId);

            if (isSaddleSlot(slot) && !slot.method_7677().method_7960() && slot.method_7677().method_31574(ModItems.CAMEL_PET)) {

                // 🔥 1. Если игрок **пробует выбросить CAMEL_PET через "Q"**
                if (actionType == class_1713.field_7795) {
                    System.out.println("🚫 Игрок попытался выбросить CAMEL_PET! Запрещаем.");
                    // On this path the slot keeps its item and the camel is not touched.
                    ci.cancel(); // ❌ Полностью блокируем выброс
                    return;
                }

                // 🔥 2. Если игрок **просто пытается забрать предмет из слота седла** ЗА ОДИН РАЗ!
                System.out.println("🚫 Игрок попытался забрать предмет из слота седла! Удаляем предмет из слота.");

                // 🔥 Полностью очищаем слот, не выбрасывая предмет
                slot.method_53512(class_1799.field_8037); // ❌ Удаляем предмет
                // The slot is cleared directly instead of handing the stack to the player, so the
                // item leaves the slot without reaching the cursor or the inventory.
                slot.method_7668(); // Обновляем слот

                // 🔥 3. Проверяем, есть ли верблюд у игрока
                UUID playerUuid = player.method_5667();
                // The result may be null when no camel is registered for this UUID, and both uses
                // below check for that.
                CamelPet camel = CamelPet.getPlayerCamel(playerUuid);

                if (camel != null) {
                    camel.method_5453(camel.method_56680());
                }

                if (player instanceof class_3222 serverPlayer) {
                    if (camel != null && !camel.method_31481()) {
                        // Only a class_3222 player reaches this removal; for any other player the
                        // click just clears the slot and calls method_5453.
                        CamelPet.removeCamelAndReturnItem(playerUuid, serverPlayer);
                        System.out.println("🐪 Верблюд сразу удалён вручную!");
                    }
                }

                // The click is cancelled in every case that reaches here, so the normal slot logic
                // never moves the stack.
                ci.cancel(); // ❌ Блокируем передвижение предмета в инвентарь
            }
        }
    }
}
