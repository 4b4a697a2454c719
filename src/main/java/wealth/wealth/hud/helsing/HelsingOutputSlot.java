/*
 * Holds the result of one trade: nothing can be placed into it, items can be taken only while it
 * holds some, and taking items removes their price from the matching slot of the shared input
 * inventory.
 */
package wealth.wealth.hud.helsing;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

public class HelsingOutputSlot extends class_1735 {
    private final HelsingScreenHandler handler;
    private final class_1263 inputInventory;
    private final class_1657 player;
    private final int tradeIndex;

    public HelsingOutputSlot(class_1657 player, HelsingScreenHandler handler, class_1263 inputInventory, class_1263 output, int tradeIndex, int x, int y) {
        // The slot index into the output inventory is the trade index, so output i always pairs
        // with input i and with price TRADE_COSTS[i].
        super(output, tradeIndex, x, y);
        this.player = player;
        this.handler = handler;
        this.inputInventory = inputInventory;
        this.tradeIndex = tradeIndex;
    }

    public int getTradeIndex() { return tradeIndex; }

    @Override public boolean method_7680(class_1799 stack) { return false; }
    @Override public boolean method_7674(class_1657 player) { return !method_7677().method_7960(); }

    @Override
    public void method_7667(class_1657 player, class_1799 taken) {
        if (!taken.method_7960()) {
            int takenCount = taken.method_7947();
            int costPerUnit = HelsingScreenHandler.TRADE_COSTS[tradeIndex];
            // The price scales with the amount taken: taking 2 units of a trade costing 16 removes
            // 32 items from input slot tradeIndex.
            int totalCost = costPerUnit * takenCount;
            inputInventory.method_5434(tradeIndex, totalCost); // тратим ровно нужное
        }
        super.method_7667(player, taken);
    }
}
