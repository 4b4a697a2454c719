/*
 * Container for six fixed trades, each an input slot paired with an output slot, followed by the
 * player's 36 inventory slots. Whenever the input inventory changes, its listener recomputes every
 * output as the number of whole prices present, capped at the output's stack size. Taking from an
 * output slot charges the input through HelsingOutputSlot, while shift-clicking an output charges
 * the input here and hands the items straight to the player. When the screen closes, the inputs go
 * back to the player or are dropped, and the outputs are discarded.
 */
package wealth.wealth.hud.helsing;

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
import wealth.wealth.block.ModBlocks;
import wealth.wealth.hud.trader.StrictInputSlot;
import wealth.wealth.item.ModItems;

public class HelsingScreenHandler extends class_1703 {
    /**
     * Both inventories are indexed by trade number; the outputs are only computed offers and never
     * hold payment.
     */
    private final class_1277 inputInventory = new class_1277(6);
    private final class_1277 outputInventory = new class_1277(6);

    /**
     * The price, in input items, of one unit of output for each trade; HelsingOutputSlot also
     * reads it, and the screen's hint counts mirror it.
     */
    public static final int[] TRADE_COSTS = {16, 64, 64, 64, 64, 64};

    /**
     * The required input item for each trade; trades 3 to 5 all take the same coin item, which
     * matters when a shift-click fills them.
     */
    private static final class_1792[] ALLOWED_ITEMS = {
            ModItems.FLOWERPUMPKIN_ITEM, ModItems.CANDY, class_1802.field_17518,
            ModItems.HELLCOIN, ModItems.HELLCOIN, ModItems.HELLCOIN
    };
    private static final class_1792[] OUTPUT_ITEMS = {
            ModBlocks.FLOWERPUMPKIN_BLOCK.method_8389(),
            ModItems.VRHELMET, ModItems.CANDY,
            ModItems.CAMEL_PET, ModItems.BIGWOLF_PET, ModItems.REAPER
    };

    /**
     * Handler slot positions: each trade adds its input and then its output, so trade k sits at 2k
     * and 2k+1.
     */
    private static final int[] INPUT_SLOT_IDX  = {0, 2, 4, 6, 8, 10};
    private static final int[] OUTPUT_SLOT_IDX = {1, 3, 5, 7, 9, 11};

    public HelsingScreenHandler(int syncId, class_1661 playerInventory) {
        super(Wealth.HELSING_SCREEN_HANDLER_TYPE, syncId);

        final int outDx   = 18;
        final int pairGap = 6;
        final int top     = 30;
        final int bottom  = 54;
        final int invStartX = 9;
        int x;

        // Верхний ряд
        x = invStartX;
        for (int i = 0; i < 3; ++i) {
            int tx = x;
            // Each pair spans 60 pixels: the input at tx, the output 36 pixels to the right, then
            // a 6-pixel gap. The first row gives inputs at 9, 69 and 131 and outputs at 45, 105
            // and 167, with the third pair shifted 2 pixels.
            int ox = x + 18 + outDx;
            if (i == 2) { tx += 2; ox += 2; }
            this.method_7621(new StrictInputSlot(inputInventory, i, tx, top, ALLOWED_ITEMS[i]));
            this.method_7621(new HelsingOutputSlot(playerInventory.field_7546, this, inputInventory, outputInventory, i, ox, top));
            x += 18 + outDx;
            x += 18 + pairGap;    // затем смещение на следующую пару
        }
        // Нижний ряд
        x = invStartX;
        for (int i = 3; i < 6; ++i) {
            int tx = x;
            int ox = x + 18 + outDx;
            if (i == 5) { tx += 2; ox += 2; }
            this.method_7621(new StrictInputSlot(inputInventory, i, tx, bottom, ALLOWED_ITEMS[i]));
            this.method_7621(new HelsingOutputSlot(playerInventory.field_7546, this, inputInventory, outputInventory, i, ox, bottom));
            x += 18 + outDx;
            x += 18 + pairGap;
        }

        // Any change to the input inventory re-runs the output calculation, whether it comes from
        // a click, a shift-click or the output slot's charge.
        inputInventory.method_5489(this::method_7609);

        // Инвентарь игрока
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                // Main inventory rows (inventory indices 9 to 35) become handler slots 12 to 38,
                // and the hotbar below becomes slots 39 to 47.
                this.method_7621(new class_1735(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }
        for (int i = 0; i < 9; ++i) {
            this.method_7621(new class_1735(playerInventory, i, 8 + i * 18, 142));
        }
    }

    @Override
    public boolean method_7597(class_1657 player) { return true; }

    @Override
    public void method_7609(class_1263 inv) {
        super.method_7609(inv);
        for (int tradeIndex = 0; tradeIndex < 6; ++tradeIndex) {
            class_1799 inputStack = inputInventory.method_5438(tradeIndex);
            class_1792 requiredItem = ALLOWED_ITEMS[tradeIndex];
            int cost = TRADE_COSTS[tradeIndex];
            class_1799 currentOut = outputInventory.method_5438(tradeIndex);

            int resultCount = 0;
            if (inputStack.method_7909() == requiredItem && inputStack.method_7947() >= cost) {
                // Only whole trades count: 40 items at a cost of 16 give min(40 / 16, stack limit)
                // = 2, and the 8 left over stay in the input.
                resultCount = Math.min(inputStack.method_7947() / cost, new class_1799(OUTPUT_ITEMS[tradeIndex]).method_7914());
            }
            if (resultCount > 0) {
                // The output is replaced only when its item or count differs, so an unchanged
                // offer is not rewritten.
                if (currentOut.method_7960() || currentOut.method_7909() != OUTPUT_ITEMS[tradeIndex] || currentOut.method_7947() != resultCount) {
                    outputInventory.method_5447(tradeIndex, new class_1799(OUTPUT_ITEMS[tradeIndex], resultCount));
                }
            } else if (!currentOut.method_7960()) {
                // Too few or wrong input items clear any offer left from an earlier state.
                outputInventory.method_5447(tradeIndex, class_1799.field_8037);
            }
        }
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 empty = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(index);
        if (slot == null || !slot.method_7681()) return empty;
        class_1799 stack = slot.method_7677();
        class_1799 originalCopy = stack.method_7972();

        final int helsingSlots = 12; // 6 пар слотов (in+out)
        final int playerStart = helsingSlots;
        // Player slots span handler indices 12 up to 48, exclusive, matching the 12 trade slots
        // followed by 36 inventory slots.
        final int playerEnd = helsingSlots + 36;

        // --- Shift+клик по output: обмениваем максимум из input ---
        if (slot instanceof HelsingOutputSlot out) {
            int t = out.getTradeIndex();
            int cost = TRADE_COSTS[t];
            class_1799 input = inputInventory.method_5438(t);
            // Nothing happens unless the input holds the trade's required item.
            if (input.method_7960() || input.method_7909() != ALLOWED_ITEMS[t] || cost <= 0) return empty;

            class_1799 proto = new class_1799(OUTPUT_ITEMS[t]);
            // The number of affordable units, capped at 64 full output stacks.
            int possible = Math.min(input.method_7947() / cost, proto.method_7914() * 64); // max операций
            int movedTotal = 0;

            while (possible > 0) {
                // Each pass offers at most one output stack; the insert call shrinks the offer by
                // what fits, so the difference is what the player received.
                int offerCount = Math.min(proto.method_7914(), possible);
                class_1799 offer = proto.method_7972();
                offer.method_7939(offerCount);

                int before = offer.method_7947();
                // The last argument makes insertion search the player slots from the end
                // backwards, so the hotbar fills first.
                boolean inserted = method_7616(offer, playerStart, playerEnd, true);
                int accepted = before - offer.method_7947();

                // The loop stops once the player inventory takes nothing more.
                if (!inserted || accepted <= 0) break;

                int consume = accepted * cost;
                // Payment is charged here because the output slot's take handler does not run on
                // this path; for example, 2 units at a cost of 16 remove 32 inputs.
                input.method_7934(consume);
                inputInventory.method_5447(t, input);

                movedTotal += accepted;
                possible -= accepted;
                // The offer is recomputed after each pass so the output slot reflects the reduced
                // input.
                method_7609(inputInventory);
            }
            // The returned stack is the item with the total count delivered, or empty when nothing
            // moved.
            return movedTotal > 0 ? new class_1799(proto.method_7909(), movedTotal) : class_1799.field_8037;
        }

        // --- Shift+клик по инпутам: в инвентарь игрока ---
        if (index < helsingSlots) {
            if (!this.method_7616(stack, playerStart, playerEnd, true)) return empty;
            // A fully moved stack empties the slot; otherwise the slot keeps the remainder and is
            // marked changed.
            if (stack.method_7960()) slot.method_53512(class_1799.field_8037); else slot.method_7668();
            return originalCopy;
        }

        // --- Shift+клик по инвентарю игрока: авто по слотам ---
        if (!insertIntoInputSlots(stack)) return empty;
        if (stack.method_7960()) slot.method_53512(class_1799.field_8037); else slot.method_7668();
        return originalCopy;
    }

    /**
     * Moves as much of the stack as fits into input slots whose required item matches. The first
     * pass tops up non-empty slots that hold an equal stack, and the second fills empty slots in
     * trade order, so the first empty coin slot takes all it accepts before the next one is tried.
     * Returns whether anything moved.
     */
    private boolean insertIntoInputSlots(class_1799 stack) {
        boolean moved = false;
        // Сначала сливаем в существующие однотипные кучки
        for (int k = 0; k < INPUT_SLOT_IDX.length && !stack.method_7960(); k++) {
            int si = INPUT_SLOT_IDX[k];
            class_1735 s = this.field_7761.get(si);
            class_1799 in = s.method_7677();
            if (ALLOWED_ITEMS[k] != stack.method_7909()) continue;
            if (!in.method_7960() && class_1799.method_31577(in, stack)) {
                int max = s.method_7676(stack);
                // The space left is the slot's limit for this item minus what it already holds.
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
        // Потом кладём в первый свободный однотипный слот
        for (int k = 0; k < INPUT_SLOT_IDX.length && !stack.method_7960(); k++) {
            int si = INPUT_SLOT_IDX[k];
            class_1735 s = this.field_7761.get(si);
            if (!s.method_7677().method_7960()) continue;
            if (ALLOWED_ITEMS[k] != stack.method_7909()) continue;

            int move = Math.min(s.method_7676(stack), stack.method_7947());
            // Splitting takes the moved part off the source stack itself, which the caller then
            // checks to see whether it emptied.
            class_1799 part = stack.method_7971(move);
            s.method_53512(part);
            s.method_7668();
            moved = true;
        }
        // The outputs are recomputed once, after all moves.
        if (moved) method_7609(inputInventory);
        return moved;
    }

    @Override
    public void method_7595(class_1657 player) {
        // This runs only on the server side and for a server player, so the inputs are returned
        // there.
        if (!player.method_37908().field_9236 && player instanceof class_3222 sp) {
            for (int i = 0; i < inputInventory.method_5439(); ++i) {
                // Each input is removed from the container, and whatever the player's inventory
                // cannot take is dropped.
                class_1799 stack = inputInventory.method_5441(i);
                if (!stack.method_7960() && !sp.method_31548().method_7394(stack)) {
                    sp.method_7328(stack, false);
                }
            }
            for (int i = 0; i < outputInventory.method_5439(); i++) {
                // The outputs are discarded rather than returned, because they were only offers
                // backed by the inputs just handed back.
                outputInventory.method_5447(i, class_1799.field_8037);
            }
            sp.method_31548().method_5431();
            // Sends the updated player inventory to the client.
            sp.field_7498.method_7623();
        }
        super.method_7595(player);
    }
}
