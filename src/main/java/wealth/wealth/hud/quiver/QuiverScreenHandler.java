/*
 * Container menu for a quiver item. It copies the nine stacks stored in the item's component into
 * a temporary nine-slot inventory, then shows them above the player's 27 main slots and 9 hotbar
 * slots. On close, the server side writes the inventory back into the component. The quiverStack
 * reference is shared by the constructor and the close method, so edits reach the item only when
 * the menu closes. Menu indices 0-8 are the quiver and 9-44 the player, and shift-click transfer
 * relies on that split.
 */
package wealth.wealth.hud.quiver;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1744;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

import wealth.wealth.ModComponents;
import wealth.wealth.Wealth;
import wealth.wealth.components.QuiverInventoryComponent;
import wealth.wealth.events.ArrowSlot;

public class QuiverScreenHandler extends class_1703 {
    private final class_1277 inventory;
    private final class_1799 quiverStack;

    public QuiverScreenHandler(int syncId, class_1661 playerInventory, class_1799 quiverStack) {
        super(Wealth.QUIVER_SCREEN_HANDLER_TYPE, syncId);
        this.quiverStack = quiverStack;

        // Инвентарь колчана принимает только стрелы
        this.inventory = new class_1277(9) {
            @Override
            public boolean method_5437(int slot, class_1799 stack) {
                // Accepts only arrow items with a count from 1 to 64.
                return stack.method_7909() instanceof class_1744 && stack.method_7947() <= 64 && stack.method_7947() > 0;
            }
        };

        // Получаем компонент и заполняем инвентарь
        QuiverInventoryComponent quiverComponent = quiverStack.method_57825(ModComponents.QUIVER_INVENTORY, new QuiverInventoryComponent(createEmptyInventory()));
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = quiverComponent.getInventory().get(i);
            inventory.method_5447(i, stack);
        }

        inventory.method_5435(playerInventory.field_7546);

        // 1. Слоты колчана (0-8)
        for (int i = 0; i < 9; i++) {
            // Quiver row at y = 18, one slot every 18 pixels from x = 8.
            this.method_7621(new ArrowSlot(inventory, i, 8 + i * 18, 18));
        }

        // 2. Инвентарь игрока (порядок как в ванили)
        // Сначала 3 ряда (с 9-го слота до 35-го)
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 9; x++) {
                // x + y * 9 + 9 maps the three rows to player indices 9-35, e.g. row 2, column 0
                // is 27; these become menu slots 9-35.
                this.method_7621(new class_1735(playerInventory, x + y * 9 + 9, 8 + x * 18, 50 + y * 18));
            }
        }
        // Хотбар снизу (слоты 0-8)
        for (int x = 0; x < 9; x++) {
            // Hotbar indices 0-8 become menu slots 36-44.
            this.method_7621(new class_1735(playerInventory, x, 8 + x * 18, 108));
        }
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        // Quiver slots 0-8 move into the player range from 9 to the end, filled from the end
        // first; player slots move into quiver slots 0-8.
        class_1735 sourceSlot = this.field_7761.get(slot);
        if (sourceSlot.method_7681()) {
            class_1799 stack = sourceSlot.method_7677();
            if (slot < 9) {
                // Если это слот колчана, перемещаем в инвентарь игрока
                if (!this.method_7616(stack, 9, this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
            } else {
                // Если это инвентарь игрока, перемещаем в слот колчана
                if (!this.method_7616(stack, 0, 9, false)) {
                    return class_1799.field_8037;
                }
            }
            // The insert shrinks the stack in place; an emptied source is set to empty, and
            // otherwise the slot is marked changed so the remainder is kept.
            if (stack.method_7960()) {
                sourceSlot.method_53512(class_1799.field_8037);
            } else {
                sourceSlot.method_7668();
            }
        }
        return class_1799.field_8037;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // Сохраняем изменения в колчан
        if (player.method_37908().method_8608()) return;
        Wealth.LOGGER.info("Saving QuiverInventoryComponent for stack: {}", quiverStack);
        Wealth.LOGGER.info("Player world is client: {}", player.method_37908().method_8608());
        Wealth.LOGGER.info("Inventory content: {}", inventory);
        if (!player.method_37908().method_8608()) {
            QuiverInventoryComponent quiverComponent = quiverStack.method_57825(ModComponents.QUIVER_INVENTORY, new QuiverInventoryComponent(createEmptyInventory()));
            for (int i = 0; i < inventory.method_5439(); i++) {
                class_1799 stack = inventory.method_5438(i);
                // Empty or zero-count stacks are stored as the shared empty stack.
                if (stack == null || stack.method_7960() || stack.method_7947() < 1) {
                    stack = class_1799.field_8037;
                }
                quiverComponent.setSlot(i, stack);
            }
            // Puts the filled component back on the quiver item stack.
            quiverStack.method_57379(ModComponents.QUIVER_INVENTORY, quiverComponent);
        }
    }

    /**
     * Nine empty stacks, one for each quiver slot.
     */
    private static class_2371<class_1799> createEmptyInventory() {
        return class_2371.method_10213(9, class_1799.field_8037);
    }
}
