/*
 * Defines an item that puts its rarity code in front of its name and, on use, moves between the
 * player's hand and slot field_6169.
 */
package wealth.wealth;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import wealth.wealth.item.ItemRarity;

public class HeadWearItem extends class_1792 {
    private final ItemRarity rarity;

    public HeadWearItem(class_1792.class_1793 settings, ItemRarity rarity) {
        super(settings);
        this.rarity = rarity;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        // With a rarity, the result is the rarity code plus a space, styled with the rarity
        // colour, followed by the text from super.method_7864; with no rarity the parent text is
        // returned unchanged.
        if (this.rarity != null) {
            return class_2561.method_43470(this.rarity.getCode() + " ").method_27692(this.rarity.getColor()).method_10852(super.method_7864(stack));
        }
        return super.method_7864(stack);
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // If slot field_6169 is empty, the stack returned by method_7971(1) on the held stack goes
        // into it, and the result is built with world.method_8608().
        if (player.method_6118(class_1304.field_6169).method_7960()) {
            player.method_5673(class_1304.field_6169, stack.method_7971(1));
            return class_1271.method_29237(stack, world.method_8608());
        }

        // If the slot holds any HeadWearItem, it is cleared and that stack goes to method_7394, or
        // to method_7328 when method_7394 returns false. The held item is not put on here, so a
        // swap takes two uses: the first takes the worn one off, the second puts the held one on.
        class_1799 headStack = player.method_6118(class_1304.field_6169);
        if (headStack.method_7909() instanceof HeadWearItem) {
            player.method_5673(class_1304.field_6169, class_1799.field_8037);
            if (!player.method_31548().method_7394(headStack)) {
                player.method_7328(headStack, false);
            }
            return class_1271.method_29237(stack, world.method_8608());
        }

        // Any other item in the slot leaves everything unchanged.
        return class_1271.method_22430(stack);
    }


    public static class BackpackInventoryHandler {
        // Обработчик инвентаря рюкзака
    }
}
