// Stand-in for Minecraft's PlayerScreenHandler (class_1723): the player's own inventory menu.
package net.minecraft;

// Slots: 0 craft result, 1-4 craft grid, 5-8 armor (head to feet), 9-35 main, 36-44 hotbar, 45 offhand.
public class class_1723 extends class_1703 {
    private final class_1277 craftingSlots = new class_1277(5);

    public class_1723(class_1661 inventory, boolean onServer, class_1657 owner) {
        super(null, 0);
        for (int i = 0; i < 5; i++) {
            // These are plain slots at 0, 0 over a five-slot inventory, so nothing is crafted,
            // unlike Minecraft's crafting result slot.
            method_7621(new class_1735(craftingSlots, i, 0, 0));
        }
        for (int i = 0; i < 4; i++) {
            method_7621(new class_1735(inventory, 39 - i, 8, 8 + i * 18));
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                method_7621(new class_1735(inventory, col + (row + 1) * 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            method_7621(new class_1735(inventory, col, 8 + col * 18, 142));
        }
        method_7621(new class_1735(inventory, 40, 77, 62));
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    // Main <-> hotbar; everything else goes to main then hotbar.
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }
        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();
        boolean moved;
        if (index >= 9 && index < 36) {
            moved = method_7616(stack, 36, 45, false);
        } else if (index >= 36 && index < 45) {
            moved = method_7616(stack, 9, 36, false);
        } else {
            // Unlike Minecraft, armor items are not routed to the armor slots here.
            moved = method_7616(stack, 9, 45, false);
        }
        if (!moved) {
            return class_1799.field_8037;
        }
        if (stack.method_7960()) {
            slot.method_53512(class_1799.field_8037);
        } else {
            slot.method_7668();
        }
        return original;
    }
}
