/*
 * A class_1735 over the output inventory at position tradeIndex. It refuses every insert through
 * method_7680 and lets a player take only while method_7677 is not method_7960. When a stack is
 * taken, method_7667 charges the trade's cost against the input inventory before handing on to the
 * superclass.
 */
package wealth.wealth.hud.trader;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

public class TraderOutputSlot extends class_1735 {
    private final TraderScreenHandler handler;
    private final class_1263 inputInventory;
    private final class_1657 player;
    private final int tradeIndex;

    public TraderOutputSlot(class_1657 player,
                            TraderScreenHandler handler,
                            class_1263 inputInventory,
                            class_1263 outputInventory,
                            int tradeIndex,
                            int x, int y) {
        // The output position passed to super and the input position charged in method_7667 are
        // both tradeIndex, so the two inventories must line up index for index.
        super(outputInventory, tradeIndex, x, y);
        this.player         = player;
        this.handler        = handler;
        this.inputInventory = inputInventory;
        this.tradeIndex     = tradeIndex;
    }

    public int getTradeIndex() {
        return this.tradeIndex;
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        // Returns false for any stack, so nothing can be put into this output through the slot.
        return false;
    }

    @Override
    public boolean method_7674(class_1657 player) {
        return !this.method_7677().method_7960();
    }

    // Taking the output consumes the matching input cost from the input inventory
    @Override
    public void method_7667(class_1657 player, class_1799 taken) {
        // An empty taken stack skips the charge, so taking nothing costs nothing.
        if (!taken.method_7960()) {
            int takenCount  = taken.method_7947();
            int costPerUnit = TraderScreenHandler.TRADE_COSTS[tradeIndex];
            // The cost scales with the count taken. If TRADE_COSTS[tradeIndex] is 64 and 2 items
            // are taken, 128 is passed to method_5434 for input position tradeIndex.
            int totalCost   = costPerUnit * takenCount;
            inputInventory.method_5434(tradeIndex, totalCost);
        }
        super.method_7667(player, taken);
    }
}
