package wealth.wealth.hud.bigwolf;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import wealth.wealth.Wealth;

/**
 * Nine-slot menu over a BigWolfPet's inventory. The wolf saves the contents itself.
 */
public class BigWolfPetScreenHandler extends class_1703 {

    private final class_1263 inventory;

    /**
     * Client side: an empty inventory that the server fills through slot sync.
     */
    public BigWolfPetScreenHandler(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, new class_1277(9));
    }

    public BigWolfPetScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(Wealth.WOLF_SCREEN_HANDLER_TYPE, syncId);
        this.inventory = inventory;
        inventory.method_5435(playerInventory.field_7546);

        // Handler slots 0-8 are the wolf, 9-35 are the player's main inventory and 36-44 are the
        // hotbar. method_7601 relies on "slot < 9".
        for (int i = 0; i < 9; i++) {
            this.method_7621(new class_1735(inventory, i, 8 + i * 18, 18));
        }

        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 9; x++) {
                this.method_7621(new class_1735(playerInventory, x + y * 9 + 9, 8 + x * 18, 50 + y * 18));
            }
        }

        for (int x = 0; x < 9; x++) {
            this.method_7621(new class_1735(playerInventory, x, 8 + x * 18, 108));
        }
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        class_1735 sourceSlot = this.field_7761.get(slot);
        if (sourceSlot.method_7681()) {
            class_1799 stack = sourceSlot.method_7677();
            if (slot < 9) {
                // Из слота волка — в инвентарь игрока
                if (!this.method_7616(stack, 9, this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
            } else {
                // Из инвентаря игрока — в слоты волка
                if (!this.method_7616(stack, 0, 9, false)) {
                    return class_1799.field_8037;
                }
            }
            if (stack.method_7960()) {
                sourceSlot.method_53512(class_1799.field_8037);
            } else {
                sourceSlot.method_7668();
            }
        }
        // Always empty, so a shift-click moves a single stack per call.
        return class_1799.field_8037;
    }
}
