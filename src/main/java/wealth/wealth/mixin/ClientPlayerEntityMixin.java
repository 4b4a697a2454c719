/*
 * Hooks the client player in three places around the mod's pets and protected items. Starting to
 * ride a CamelPet sends the skin stored in PlayerSkinMemory for the player's UUID to the server.
 * Holding the key bound to field_1832 while riding a CamelPet opens ConfirmDismountScreen.
 * Dropping the held stack is refused when it is one of four listed items. Each hook runs at the
 * head of the vanilla method, and only the drop hook ever cancels it.
 */
package wealth.wealth.mixin;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wealth.wealth.item.ModItemTools;
import wealth.wealth.item.ModItems;
import wealth.wealth.pets.CamelPet;
import wealth.wealth.screen.camelpet.ConfirmDismountScreen;
import wealth.wealth.utils.PlayerSkinMemory;
import wealth.wealth.utils.SetCustomSkinPacketPayload;

@Mixin(class_746.class)
public abstract class ClientPlayerEntityMixin {

    @Inject(method = "startRiding", at = @At("HEAD"))
    private void onStartRiding(class_1297 entity, boolean force, CallbackInfoReturnable<Boolean> cir) {
        // Runs before the vanilla riding logic, so the packet is sent even if riding then fails.
        if (entity instanceof CamelPet) {
            class_746 player = (class_746) (Object) this;

            // has is checked before get, so a packet is sent only for a player who has a stored
            // skin.
            if (PlayerSkinMemory.has(player.method_5667())) {
                class_2960 selectedSkin = PlayerSkinMemory.get(player.method_5667());

                System.out.println("📨 Отправка скина на сервер при посадке: " + selectedSkin);

                SetCustomSkinPacketPayload packet = new SetCustomSkinPacketPayload(
                        player.method_5667(),
                        selectedSkin
                );

                ClientPlayNetworking.send(packet);
            } else {
                System.out.println("⚠️ Нет сохранённого скина — скин не отправлен.");
            }
        }
    }

    @Inject(method = "tickMovement", at = @At("HEAD"))
    private void interceptShiftDismount(CallbackInfo ci) {
        class_746 player = (class_746) (Object) this;

        if (!player.method_5765()) return;

        if (!(player.method_5854() instanceof CamelPet camel)) return;

        // method_1434 is polled on every movement tick, so the screen is set again on each tick
        // while the key stays down; the tick itself still runs.
        if (class_310.method_1551().field_1690.field_1832.method_1434()) {
            class_310.method_1551().method_1507(new ConfirmDismountScreen());
        }
    }

    @Inject(method = "dropSelectedItem", at = @At("HEAD"), cancellable = true)
    private void preventDrop(boolean entireStack, CallbackInfoReturnable<Boolean> cir) {
        class_746 player = (class_746) (Object) this;
        class_1799 stack = player.method_6047();

        if (stack.method_31574(ModItems.BIGWOLF_PET) ||
                stack.method_31574(ModItems.CAMEL_PET) ||
                stack.method_31574(ModItemTools.MAGREFA) ||
                stack.method_31574(ModItems.QUIVER)) {

            System.out.println("🚫 Выбрасывание предмета " + stack.method_7909().method_7848().getString() + " полностью заблокировано на клиенте!");
            // Setting a return value cancels the vanilla drop, so the stack stays in the hand.
            cir.setReturnValue(false);
        }
    }
}
