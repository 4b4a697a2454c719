/*
 * CamelPet behaviour is attached to class_1496. After each tick on the server, checkSaddleSlot
 * runs. When a camel with an owner UUID would drop its inventory, the drop is cancelled. If the
 * owner is online, they get a CAMEL_PET item and CamelPet.removeCamelAndReturnItem is called.
 */
package wealth.wealth.mixin;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1496;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wealth.wealth.accessor.CamelEntityAccessor;
import wealth.wealth.item.ModItems;
import wealth.wealth.pets.CamelPet;

@Mixin(class_1496.class)
public abstract class AbstractHorseEntityMixin {

    @Inject(method = "tick", at = @At("TAIL"))
    private void injectCheckSaddle(CallbackInfo ci) {
        class_1297 self = (class_1297) (Object) this;
        if (self instanceof CamelPet camel) {
            // The client side and worlds other than class_3218 skip the saddle check.
            if (camel.method_37908().field_9236) return;
            if (camel.method_37908() instanceof class_3218) {
                camel.checkSaddleSlot();
            }
        }
    }

    @Inject(method = "dropInventory", at = @At("HEAD"), cancellable = true)
    private void preventCamelPetInventoryDrop(CallbackInfo ci) {
        if ((Object) this instanceof CamelPet camel) {
            UUID ownerUuid = ((CamelEntityAccessor) camel).getOwnerUuid();
            // A camel without an owner UUID drops its inventory normally.
            if (ownerUuid != null) {
                System.out.println("🚫 `dropInventory()` отключен для призванного CamelPet!");
                ci.cancel();
                returnSummonItemToOwner(camel, ownerUuid);
            }
        }
    }

    @Unique
    private void returnSummonItemToOwner(CamelPet camel, UUID ownerUuid) {
        if (!(camel.method_37908() instanceof class_3218 serverWorld)) return;

        // The owner is looked up by UUID through the server's player list. An owner who is not
        // online gets no item, and removeCamelAndReturnItem is not called.
        class_3222 owner = serverWorld.method_8503().method_3760().method_14602(ownerUuid);
        if (owner != null) {
            System.out.println("🎁 Верблюд удаляется, возвращаем предмет владельцу!");
            class_1799 camelSummonItem = new class_1799(ModItems.CAMEL_PET);
            // When method_7394 reports false, the stack goes to method_7328 instead.
            if (!owner.method_31548().method_7394(camelSummonItem)) {
                owner.method_7328(camelSummonItem, false);
            }
            CamelPet.removeCamelAndReturnItem(ownerUuid, owner);
        }
    }
}
