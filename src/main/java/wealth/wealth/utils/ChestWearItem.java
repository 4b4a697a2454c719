/*
 * Using the item toggles slot field_6174: if it is empty, one item from the held stack is put
 * there; if it is taken, that stack is removed and put back in the inventory, or dropped when it
 * doesn't fit.
 */
package wealth.wealth.utils;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class ChestWearItem extends class_1792 {

    public ChestWearItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        class_1304 slot = class_1304.field_6174;

        // ===== 1️⃣ Если слот кирасы пуст → надеваем ChestWear =====
        if (player.method_6118(slot).method_7960()) {

            // method_7971(1) splits off one item, so a held stack of 3 leaves 2 in hand and 1 in
            // the slot.
            player.method_5673(slot, stack.method_7971(1)); // split уменьшает ChestWear на 1

            return class_1271.method_29237(stack, world.method_8608());
        }

        // ===== 2️⃣ Если слот занят → кладём кирасу обратно в инвентарь =====
        class_1799 equippedStack = player.method_6118(slot);

        // The slot is emptied before reinsertion, so the stack is never in both places.
        player.method_5673(slot, class_1799.field_8037);

        // When method_7394 cannot take the stack, method_7328 drops it so it is not lost.
        if (!player.method_31548().method_7394(equippedStack)) {
            player.method_7328(equippedStack, false);
        }
        // Both branches return the same result, built from the held stack and world.method_8608().
        return class_1271.method_29237(stack, world.method_8608());
    }
}
