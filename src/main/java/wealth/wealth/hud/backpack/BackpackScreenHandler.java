/*
 * Backs the backpack menu with a nine-slot working copy of the contents stored on the backpack
 * item stack, alongside the player's main inventory and hotbar. The constructor copies the stored
 * contents into the working copy and adds the slots. Taking items out, by hand or by shift-click,
 * costs the backpack durability on the server. On close the working copy is written back to the
 * stack's component, or handed to the player if the backpack broke while open.
 */
package wealth.wealth.hud.backpack;

import net.minecraft.class_1277;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2371;

import wealth.wealth.ModComponents;
import wealth.wealth.Wealth;
import wealth.wealth.components.BackpackInventoryComponent;
import wealth.wealth.item.ModItems;

public class BackpackScreenHandler extends class_1703 {

    /**
     * The slots edit this copy, not the component directly, so changes reach the stack only when
     * the menu closes.
     */
    private final class_1277 inventory;

    /**
     * The stack that the menu checks against the chest slot, damages, and writes the contents back
     * to.
     */
    private final class_1799 backpackStack;

    public BackpackScreenHandler(int syncId, class_1661 playerInventory, class_1799 backpackStack){
        super(Wealth.BACKPACK_SCREEN_HANDLER_TYPE,syncId);
        this.backpackStack = backpackStack;

        // The size nine matches the first slot loop, the index 9 split in quick move, and
        // createEmptyInventory.
        this.inventory = new class_1277(9);

        // A stack without the component gets a nine-entry empty default, so the copy loop always
        // has an entry to read for each of the nine slots.
        BackpackInventoryComponent backpackComponent = backpackStack.method_57825(ModComponents.BACKPACK_INVENTORY,
                new BackpackInventoryComponent(createEmptyInventory()));

        for (int i = 0; i < inventory.method_5439(); i++){
            class_1799 stack = backpackComponent.getInventory().get(i);
            inventory.method_5447(i, stack);
        }
        inventory.method_5435(playerInventory.field_7546);

        // Backpack slots take menu indices 0 to 8, in one row at y 18, starting at x 8 with an
        // 18-pixel step.
        for (int i = 0; i < 9; i++){
            this.method_7621(new class_1735(inventory, i, 8 + i * 18, 18){
                @Override
                public int method_7675(){
                    // Each backpack slot holds at most 16 items, even for items that stack higher.
                    return 16;
                }

                @Override
                public boolean method_7680(class_1799 stack) {
                    return !isForbiddenItem(stack);
                }

                @Override
                public void method_7667(class_1657 player, class_1799 stack) {
                    super.method_7667(player, stack);
                    // Each manual take costs 1 durability, whatever the amount taken;
                    // damageBackpack does nothing on the client.
                    damageBackpack(player, 1);
                }
            });
        }

        // Player inventory slots 9 to 35 become menu indices 9 to 35; for example x 2, y 1 maps to
        // player slot 20, drawn at (44, 68).
        for (int y = 0; y < 3; y++){
            for (int x = 0; x < 9; x++){
                this.method_7621(new class_1735(playerInventory, x + y * 9 + 9, 8 + x * 18, 50 + y * 18));
            }
        }

        // Hotbar slots 0 to 8 become menu indices 36 to 44, in a row at y 108.
        for (int x =0; x < 9; x++){
            this.method_7621(new class_1735(playerInventory,x,8 + x * 18, 108));
        }
    }

    @Override
    public boolean method_7597(class_1657 player){
        // The menu stays usable only while the backpack is whole and the chest slot holds a stack
        // equal to the one it was opened with.
        return !this.backpackStack.method_7960() && class_1799.method_7973(player.method_6118(class_1304.field_6174), this.backpackStack);
    }

    /**
     * Damage is applied only on the server, only to a non-empty damageable stack, and only for a
     * positive amount, passing the chest slot as the slot it is worn in.
     */
    private void damageBackpack(class_1657 player, int amount){
        if (!player.method_37908().field_9236 && !backpackStack.method_7960() && backpackStack.method_7963() && amount > 0){
            backpackStack.method_7970(amount, player, class_1304.field_6174);
        }
    }

    /**
     * Covers seventeen vanilla items and four of the mod's own items, including the backpack chest
     * itself; placement into backpack slots and quick move both check it.
     */
    private boolean isForbiddenItem(class_1799 stack){
        return stack.method_7909() == class_1802.field_8545 ||
                stack.method_7909() == class_1802.field_8722 ||
                stack.method_7909() == class_1802.field_8268 ||
                stack.method_7909() == class_1802.field_8350 ||
                stack.method_7909() == class_1802.field_8584 ||
                stack.method_7909() == class_1802.field_8451 ||
                stack.method_7909() == class_1802.field_8627 ||
                stack.method_7909() == class_1802.field_8676 ||
                stack.method_7909() == class_1802.field_8380 ||
                stack.method_7909() == class_1802.field_8271 ||
                stack.method_7909() == class_1802.field_8213 ||
                stack.method_7909() == class_1802.field_8548 ||
                stack.method_7909() == class_1802.field_8461 ||
                stack.method_7909() == class_1802.field_8829 ||
                stack.method_7909() == class_1802.field_8816 ||
                stack.method_7909() == class_1802.field_8050 ||
                stack.method_7909() == class_1802.field_8520 ||
                stack.method_7909() == ModItems.QUIVER ||
                stack.method_7909() == ModItems.CAMEL_PET ||
                stack.method_7909() == ModItems.BIGWOLF_PET ||
                stack.method_7909() == ModItems.BACKPACK_CHEST;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index){
        class_1735 slot = this.field_7761.get(index);
        if (slot.method_7681()){
            class_1799 stack = slot.method_7677();
            // A listed item is not shift-moved in either direction, so one already in the backpack
            // cannot be shift-clicked out.
            if (isForbiddenItem(stack)){
                return class_1799.field_8037;
            }
            // From the backpack, items go to player slots 9 to the end, filled starting from the
            // last slot.
            if (index < 9){
                int before = stack.method_7947();
                if (!method_7616(stack, 9, this.field_7761.size(), true)){
                    return class_1799.field_8037;
                }
                // If a stack of 16 has 4 left after the move, 12 were moved; any positive amount
                // costs a single point of durability.
                int moved = before - stack.method_7947();
                if (moved > 0) {
                    damageBackpack(player, 1);
                }
            } else {
                // From the player's side, items go into backpack slots 0 to 8, filled from the
                // first.
                if (!method_7616(stack, 0, 9, false)){
                    return class_1799.field_8037;
                }
            }

            // An emptied source slot is cleared; a partly moved one is marked changed.
            if (stack.method_7960()){
                slot.method_53512(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }
        return class_1799.field_8037;
    }

    @Override
    public void method_7595(class_1657 player){
        super.method_7595(player);
        // A backpack that broke while open gives the working copy back to the player (what doesn't
        // fit is dropped) instead of writing it to the destroyed stack.
        if (backpackStack.method_7960()) {
            // Only the server hands items back, so the client does not create copies of them.
            if (player.method_37908().field_9236) return;
            for (int i = 0; i < inventory.method_5439(); i++){
                class_1799 stack = inventory.method_5441(i);
                // A stack that the player inventory cannot take is dropped by the player.
                if (!stack.method_7960() && !player.method_31548().method_7394(stack)){
                    player.method_7328(stack, false);
                }
            }
            return;
        }
        // The component is fetched again, each of its nine slots is overwritten from the working
        // copy, and it is stored back on the stack.
        BackpackInventoryComponent comp = backpackStack.method_57825(ModComponents.BACKPACK_INVENTORY,
                new BackpackInventoryComponent(createEmptyInventory()));
        for (int i = 0; i < inventory.method_5439(); i++){
            class_1799 stack = inventory.method_5438(i);
            comp.setSlot(i, stack.method_7960() ? class_1799.field_8037 : stack);
        }
        backpackStack.method_57379(ModComponents.BACKPACK_INVENTORY, comp);
    }
    
    /**
     * Gives nine empty stacks.
     */
    private static class_2371<class_1799> createEmptyInventory() {
        return class_2371.method_10213(9, class_1799.field_8037);
    }
}
