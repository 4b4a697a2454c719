/*
 * Adds an owner UUID to CamelPet and uses it to tie the camel to the CAMEL_PET item. When
 * method_6725 reports no saddle, invokeUpdateSaddledFlag calls method_6576 with a CAMEL_PET stack,
 * while the tick hook instead removes the camel and gives that item back to the owner. Both paths
 * return at once until setOwnerUuid has stored a non-null owner, so a camel without an owner is
 * left untouched. The owner is looked up by UUID on each tick, so if no player with that UUID is
 * found the camel stays in place.
 */
package wealth.wealth.mixin;

import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wealth.wealth.accessor.CamelEntityAccessor;
import wealth.wealth.item.ModItems;
import wealth.wealth.pets.CamelPet;

@Mixin(CamelPet.class)
public abstract class CamelEntityMixin implements CamelEntityAccessor {
    @Unique private UUID ownerUuid_;

    @Override
    public UUID getOwnerUuid() {
        return ownerUuid_;
    }

    @Override
    public void setOwnerUuid(UUID uuid) {
        this.ownerUuid_ = uuid;
    }

    @Override
    public void invokeUpdateSaddledFlag() {
        CamelPet camel = (CamelPet) (Object) this;

        if (ownerUuid_ == null) return;

        if (!camel.method_6725()) {
            System.out.println("✅ Призванный верблюд получает седло!");
            camel.method_6576(new class_1799(ModItems.CAMEL_PET), class_3419.field_15254);
        }
    }

    /**
     * Runs at the start of every camel tick, before the vanilla tick logic.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        CamelPet camel = (CamelPet) (Object) this;

        if (ownerUuid_ == null) return;

        boolean hasSaddle = camel.method_6725();
        if (hasSaddle) return;

        class_3222 owner = ((class_3218) camel.method_37908()).method_8503().method_3760().method_14602(ownerUuid_);
        if (owner != null) {
            System.out.println("❌ Седло убрано - верблюд удаляется!");
            removeCamelAndReturnItem(owner);
        }
    }

    @Unique
    private void removeCamelAndReturnItem(class_3222 owner) {
        CamelPet camel = (CamelPet) (Object) this;
        // This check keeps a second call on the same camel from removing it again and handing out
        // another item.
        if (!camel.method_31481()) {
            System.out.println("🔥 [Mixin] Удаляем призванного верблюда и возвращаем предмет!");
            camel.method_31472();

            class_1799 camelCollar = new class_1799(ModItems.CAMEL_PET);

            // If the owner's open screen handler (field_7512) has a non-empty cursor stack from
            // method_34255, that stack is replaced with field_8037 before the item is returned.
            if (owner.field_7512 != null && !owner.field_7512.method_34255().method_7960()) {
                owner.field_7512.method_34254(class_1799.field_8037);
            }

            // method_7394 returning false means the item did not fit in the inventory, so it is
            // dropped near the owner through method_7328 instead.
            if (!owner.method_31548().method_7394(camelCollar)) {
                owner.method_7328(camelCollar, false);
            }
        }
    }
}
