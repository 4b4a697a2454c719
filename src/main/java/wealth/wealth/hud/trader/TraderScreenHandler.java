/*
 * Runs a six-trade exchange menu in which each trade pairs an input slot, limited to one required
 * item, with an output slot holding a computed preview. Any change to the input inventory calls
 * method_7609, which sets output i to min(input count / TRADE_COSTS[i], max stack size) units of
 * OUTPUT_ITEMS[i], or clears it. Nothing is charged until method_7601 moves a trade's output to
 * the player; it then takes cost × accepted items from the input. On server-side close, input
 * stacks return to the player and previews are wiped.
 */
package wealth.wealth.hud.trader;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;

import wealth.wealth.Wealth;
import wealth.wealth.item.ModItems;

public class TraderScreenHandler extends class_1703 {

    /**
     * One stack per trade, addressed by trade index 0..5 and not by handler slot index.
     */
    private final class_1277 inputInventory = new class_1277(6);
    private final class_1277 outputInventory = new class_1277(6);

    // Number of input items needed for one output item, per trade
    public static final int[] TRADE_COSTS = {
            7,
            64,
            1,
            64,
            64,
            64
    };

    /**
     * Required input item per trade; it runs parallel to TRADE_COSTS and OUTPUT_ITEMS, and
     * StrictInputSlot and insertIntoInputSlots both check against it.
     */
    private static final class_1792[] ALLOWED_ITEMS = {
            class_1802.field_8477,
            class_1802.field_8477,
            class_1802.field_8600,
            class_1802.field_8477,
            class_1802.field_8477,
            class_1802.field_8477
    };

    /**
     * Result item per trade index.
     */
    private static final class_1792[] OUTPUT_ITEMS = {
            ModItems.GOLD,
            ModItems.SNEGINKA,
            ModItems.STAFF,
            ModItems.CHRISTMAS_TREE_ITEM,
            ModItems.CIGARETTEFARMERCAP,
            ModItems.KIPPAH
    };

    /**
     * Each trade adds its input slot and then its output slot, so trade k's input is handler slot
     * 2k and its output is 2k+1; insertIntoInputSlots reads INPUT_SLOT_IDX.
     */
    private static final int[] INPUT_SLOT_IDX  = {0, 2, 4, 6, 8, 10};
    private static final int[]  OUTPUT_SLOT_IDX = {1, 3, 5, 7, 9, 11};

    public TraderScreenHandler(int syncId, class_1661 playerInventory) {
        super(Wealth.TRADER_SCREEN_HANDLER_TYPE, syncId);

        // Each pair spans slot + gapInToOut + slot, then gapOutToIn to the next pair, so x steps
        // by 60: inputs at 9, 69, 131 and outputs at 45, 105, 167, because the third column is
        // shifted right by 2.
        final int invStartX = 9;
        final int slot = 18;
        final int gapInToOut = 18;
        final int gapOutToIn = 6;

        final int yTop = 30;
        final int yBottom = 54;

        int x = invStartX;
        for (int i = 0; i < 3; i++) {
            int inX  = x;
            int outX = x + slot + gapInToOut;
            if (i == 2) { inX += 2; outX += 2; }

            // Adding input then output here fixes the even/odd index scheme and the 12 trader
            // slots that method_7601 assumes.
            this.method_7621(new StrictInputSlot(inputInventory, i, inX, yTop, ALLOWED_ITEMS[i]));
            this.method_7621(new TraderOutputSlot(playerInventory.field_7546, this, inputInventory, outputInventory, i, outX, yTop));

            x = x + slot + gapInToOut + slot + gapOutToIn;
        }

        x = invStartX;
        // The second row repeats the same x steps for trades 3 to 5 at yBottom.
        for (int i = 3; i < 6; i++) {
            int inX  = x;
            int outX = x + slot + gapInToOut;
            if (i == 5) { inX += 2; outX += 2; }

            this.method_7621(new StrictInputSlot(inputInventory, i, inX, yBottom, ALLOWED_ITEMS[i]));
            this.method_7621(new TraderOutputSlot(playerInventory.field_7546, this, inputInventory, outputInventory, i, outX, yBottom));

            x = x + slot + gapInToOut + slot + gapOutToIn;
        }

        // Recomputes previews whenever the input inventory changes.
        inputInventory.method_5489(this::method_7609);

        // Player main inventory (indexes 9..35) becomes handler slots 12..38 and the hotbar
        // becomes 39..47, which matches playerStart 12 and the exclusive playerEnd 48.
        for (int i = 0; i < 3; ++i)
            for (int j = 0; j < 9; ++j)
                this.method_7621(new class_1735(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
        for (int i = 0; i < 9; ++i)
            this.method_7621(new class_1735(playerInventory, i, 8 + i * 18, 142));
    }


    @Override
    public boolean method_7597(class_1657 player) { return true; }


    @Override
    public void method_7609(class_1263 inv) {
        super.method_7609(inv);

        // The output slot is rewritten only when its item or count differs, so an unchanged
        // preview is not replaced.
        for (int tradeIndex = 0; tradeIndex < 6; tradeIndex++) {
            class_1799 inputStack   = inputInventory.method_5438(tradeIndex);
            class_1792 requiredItem = ALLOWED_ITEMS[tradeIndex];
            int        cost         = TRADE_COSTS[tradeIndex];

            class_1799 currentOut = outputInventory.method_5438(tradeIndex);

            int resultCount = 0;
            if (!inputStack.method_7960()
                    && inputStack.method_7909() == requiredItem
                    && inputStack.method_7947() >= cost) {
                // Integer division drops remainders: 130 items at cost 64 give 2, and 13 at cost 7
                // give 1, with 6 left in the input.
                resultCount = Math.min(
                        inputStack.method_7947() / cost,
                        new class_1799(OUTPUT_ITEMS[tradeIndex]).method_7914()
                );
            }

            if (resultCount > 0) {
                if (currentOut.method_7960()
                        || currentOut.method_7909() != OUTPUT_ITEMS[tradeIndex]
                        || currentOut.method_7947() != resultCount) {
                    outputInventory.method_5447(tradeIndex, new class_1799(OUTPUT_ITEMS[tradeIndex], resultCount));
                }
            } else if (!currentOut.method_7960()) {
                // Clears a stale preview once the input falls below cost or holds the wrong item.
                outputInventory.method_5447(tradeIndex, class_1799.field_8037);
            }
        }
    }

    /**
     * Shift-click handler that returns a copy of what was moved, or empty when nothing moved.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 empty = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(index);
        if (slot == null || !slot.method_7681()) return empty;

        class_1799 stack = slot.method_7677();
        class_1799 originalCopy = stack.method_7972();

        // Trader slots come first, so the player range is 12 up to but not including 48.
        final int traderSlots = 12;
        final int playerStart = traderSlots;
        final int playerEnd = 48;

        // Output slots are not moved as their preview stack. Whole units are bought in rounds of
        // up to one stack, until the input runs short or the player inventory stops accepting.
        if (slot instanceof TraderOutputSlot out) {
            int t = out.getTradeIndex();
            int cost = TRADE_COSTS[t];
            class_1799 input = inputInventory.method_5438(t);
            if (input.method_7960() || input.method_7909() != ALLOWED_ITEMS[t] || cost <= 0) {
                return empty;
            }

            class_1799 proto = new class_1799(OUTPUT_ITEMS[t]);

            // Caps the purchase at 64 full stacks; for example, 200 inputs at cost 64 allow 3.
            int possible = Math.min(input.method_7947() / cost, proto.method_7914() * 64);
            int movedTotal = 0;

            while (possible > 0) {
                int offerCount = Math.min(proto.method_7914(), possible);
                class_1799 offer = proto.method_7972();
                offer.method_7939(offerCount);

                int before = offer.method_7947();
                // A fresh copy is offered each round, and the count left in it shows how many were
                // accepted; only those are charged at accepted × cost.
                boolean inserted = this.method_7616(offer, playerStart, playerEnd, true);
                int accepted = before - offer.method_7947();

                if (!inserted || accepted <= 0) break;

                int consume = accepted * cost;
                input.method_7934(consume);
                inputInventory.method_5447(t, input);
                movedTotal += accepted;
                possible -= accepted;

                // Recomputes after each round so the preview matches the reduced input.
                method_7609(inputInventory);
            }

            // Returns the total bought as one stack, not the preview stack.
            return movedTotal > 0 ? new class_1799(proto.method_7909(), movedTotal) : class_1799.field_8037;
        }

        // An input stack goes back to the player. The slot is emptied if everything moved;
        // otherwise it is only marked changed.
        if (index < traderSlots) {
            if (!this.method_7616(stack, playerStart, playerEnd, true)) return empty;
            if (stack.method_7960()) slot.method_53512(class_1799.field_8037); else slot.method_7668();
            return originalCopy;
        }

        // Player stacks are routed only into input slots whose trade requires their item.
        if (!insertIntoInputSlots(stack)) return empty;
        if (stack.method_7960()) slot.method_53512(class_1799.field_8037); else slot.method_7668();
        return originalCopy;
    }

    /**
     * Runs two passes: first it tops up input slots that already hold a matching stack, up to the
     * slot's limit, then it fills empty slots whose trade needs the item. Because several trades
     * share an input item, one stack can spread over several slots. Previews are recomputed once
     * at the end if anything moved.
     */
    private boolean insertIntoInputSlots(class_1799 stack) {
        boolean moved = false;

        for (int k = 0; k < INPUT_SLOT_IDX.length && !stack.method_7960(); k++) {
            int si = INPUT_SLOT_IDX[k];
            class_1735 s = this.field_7761.get(si);
            class_1799 in = s.method_7677();
            // ALLOWED_ITEMS is indexed by k, the trade index, while s is the handler slot at
            // INPUT_SLOT_IDX[k].
            if (ALLOWED_ITEMS[k] == stack.method_7909() && !in.method_7960() && class_1799.method_31577(in, stack)) {
                int max = s.method_7676(stack);
                int space = max - in.method_7947();
                if (space > 0) {
                    int move = Math.min(space, stack.method_7947());
                    in.method_7933(move);
                    stack.method_7934(move);
                    s.method_7668();
                    moved = true;
                }
            }
        }

        for (int k = 0; k < INPUT_SLOT_IDX.length && !stack.method_7960(); k++) {
            int si = INPUT_SLOT_IDX[k];
            class_1735 s = this.field_7761.get(si);
            if (s.method_7677().method_7960()) {
                int tradeIdx = k; // <-- индекс трейда, а не слота
                if (ALLOWED_ITEMS[tradeIdx] == stack.method_7909()) {
                    // method_7971 splits move items off the stack, so the loop condition sees the
                    // reduced count.
                    int move = Math.min(s.method_7676(stack), stack.method_7947());
                    class_1799 part = stack.method_7971(move);
                    s.method_53512(part);
                    s.method_7668();
                    moved = true;
                }
            }
        }

        if (moved) method_7609(inputInventory);
        return moved;
    }


    /**
     * Runs only server-side. Each input stack is taken out and given back, or dropped if the
     * inventory cannot take it. Previews are cleared because their cost was never paid, and then
     * the player's inventory and menu are updated.
     */
    @Override
    public void method_7595(class_1657 player) {
        if (!player.method_37908().field_9236 && player instanceof class_3222 sp) {
            for (int i = 0; i < inputInventory.method_5439(); i++) {
                class_1799 stack = inputInventory.method_5441(i);
                if (!stack.method_7960() && !sp.method_31548().method_7394(stack)) {
                    sp.method_7328(stack, false);
                }
            }
            for (int i = 0; i < outputInventory.method_5439(); i++) outputInventory.method_5447(i, class_1799.field_8037);
            sp.method_31548().method_5431();
            sp.field_7498.method_7623();
        }
        super.method_7595(player);
    }
}
