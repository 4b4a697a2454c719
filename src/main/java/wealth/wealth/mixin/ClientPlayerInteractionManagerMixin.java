/*
 * Two client-side guards on player interaction. Right-clicking a class_2533 or class_2323 block
 * within 150 blocks horizontally of WealthClient.spawnPos is refused for a player who lacks
 * permission level 2 and for whom method_7337 is false. While
 * WealthClient.DropConfirmState.needConfirm is set, throwing a protected item, or clicking it out
 * onto empty space, is cancelled. ConfirmDropScreen is then opened with the original slot, button
 * and action type.
 */
package wealth.wealth.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2533;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_636;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wealth.wealth.WealthClient;
import wealth.wealth.events.ProtectedItems;
import wealth.wealth.screen.ConfirmDropScreen;

@Mixin(class_636.class)
public abstract class ClientPlayerInteractionManagerMixin {

    @Inject(
            method = "interactBlock",
            at = @At("HEAD"),
            cancellable = true
    )
    private void wealth$blockTrapdoorClientRightClick(class_746 player, class_1268 hand, class_3965 hitResult, CallbackInfoReturnable<class_1269> cir) {
        class_310 mc = class_310.method_1551();
        class_1937 world = mc.field_1687;
        if (world == null || player == null || hitResult == null) return;

        class_2338 pos = hitResult.method_17777();
        class_2680 state = world.method_8320(pos);

        if (!(state.method_26204() instanceof class_2533) && !(state.method_26204() instanceof class_2323)) return;

        class_2338 spawnPos = WealthClient.spawnPos;
        // With no known spawn position, nothing is blocked.
        if (spawnPos == null) return;

        // Distance is measured only on X and Z; height is ignored. Example: spawn at (0, 0) and
        // block at (90, 120) gives 8100 + 14400 = 22500, which equals 150 squared, so the block
        // counts as inside because the bound is inclusive.
        int spawnRadius = 150;
        double dx = pos.method_10263() - spawnPos.method_10263();
        double dz = pos.method_10260() - spawnPos.method_10260();
        boolean insideSpawn = dx * dx + dz * dz <= spawnRadius * spawnRadius;
        if (!insideSpawn) return;

        if (!player.method_5687(2) && !player.method_7337()) {
            // field_5814 is returned in place of running the vanilla interaction.
            cir.setReturnValue(class_1269.field_5814);
            cir.cancel();
        }
    }

    @Inject(method = "clickSlot", at = @At("HEAD"), cancellable = true)
    private void onClickSlotIntercept(int syncId, int slotId, int button, class_1713 actionType, class_1657 player, CallbackInfo ci) {
        if (!WealthClient.DropConfirmState.needConfirm) return;

        class_1703 handler = player.field_7512;
        boolean isThrow = actionType == class_1713.field_7795;
        // Slot id -999 with field_7790 is a click outside the slots, which acts on the cursor
        // stack.
        boolean isPickupToEmpty = actionType == class_1713.field_7790 && slotId == -999;

        if (!isThrow && !isPickupToEmpty) return;

        // A throw from a real slot checks that slot's stack; a throw with a negative slot id and
        // the outside click both check the cursor stack.
        class_1799 stack = isThrow
                ? (slotId >= 0 ? handler.method_7611(slotId).method_7677() : handler.method_34255())
                : handler.method_34255();

        if (stack.method_7960() || !ProtectedItems.LIST.contains(stack.method_7909())) return;

        ci.cancel();
        class_310 mc = class_310.method_1551();
        // The new screen gets the screen that was open at the time of the click, field_1755, along
        // with the original slot, button and action type.
        mc.execute(() -> mc.method_1507(new ConfirmDropScreen(mc.field_1755, slotId, button, actionType)));
    }
}
