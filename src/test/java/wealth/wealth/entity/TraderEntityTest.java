/*
 * Two checks on a fresh server. First, interacting with the trader opens its trade screen, and raw
 * slot clicks show several things: trade 0's input slot rejects a foreign item, 20 inputs price
 * out 2 Gold, and closing returns the cursor and leftover input. Second, the block under a
 * standing trader is broken; the flag method_5740 reports is false while it is unsupported and
 * true again once it rests on the dirt below.
 */
package wealth.wealth.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;
import wealth.wealth.Wealth;
import wealth.wealth.hud.trader.TraderScreenHandler;
import wealth.wealth.item.ModItems;

/** Trading with the Trader through the screen handler its right-click opens; it settles after a fall. */
class TraderEntityTest {
    @Test
    void tradeTakesTheCostAndGivesTheOutputAndRefusesWrongInput() {
        MinecraftServer server = Host.server(false);
        class_3218 world = server.method_30002();
        class_3222 player = Host.join(server, "EcoTraderClient");
        TraderEntity trader = new TraderEntity(Wealth.TRADER, world);
        trader.method_5808(2.5, 64, 2.5, 0, 0);
        world.method_8649(trader);
        class_1661 inv = player.method_31548();
        inv.method_5447(9, new class_1799(class_1802.field_8477, 20)); // handler slot 12
        inv.method_5447(10, new class_1799(class_1802.field_8600, 1)); // handler slot 13

        trader.method_5664(player, trader.method_19538(), class_1268.field_5808);
        TraderScreenHandler screen = (TraderScreenHandler) player.field_7512;

        // Trade 0 takes only its own item: the click leaves the other one on the cursor.
        screen.method_7593(13, 0, class_1713.field_7790, player);
        screen.method_7593(0, 0, class_1713.field_7790, player);
        assertTrue(screen.method_7611(0).method_7677().method_7960());
        assertEquals(class_1802.field_8600, screen.method_34255().method_7909());
        // Putting the rejected item back in slot 13 empties the cursor before the next trade.
        screen.method_7593(13, 0, class_1713.field_7790, player);

        // 20 inputs at 7 each pay for 2 Gold; taking them costs 14.
        screen.method_7593(12, 0, class_1713.field_7790, player);
        screen.method_7593(0, 0, class_1713.field_7790, player);
        assertEquals(2, screen.method_7611(1).method_7677().method_7947());
        // Taking the output removes 14 of the 20, leaving 6 in slot 0.
        screen.method_7593(1, 0, class_1713.field_7790, player);
        assertEquals(6, screen.method_7611(0).method_7677().method_7947());
        assertTrue(screen.method_7611(1).method_7677().method_7960());

        player.method_7346(); // closing hands back the cursor and the unspent input
        assertEquals(2, inv.method_18861(ModItems.GOLD));
        assertEquals(6, inv.method_18861(class_1802.field_8477));
        assertEquals(1, inv.method_18861(class_1802.field_8600));
    }

    @Test
    void traderSettlesWhereItLandsWhenTheBlockUnderItIsBroken() {
        MinecraftServer server = Host.server(false);
        class_3218 world = server.method_30002();
        // The upper dirt block is broken later; the lower one catches the trader.
        world.method_8501(new class_2338(2, 63, 2), class_2246.field_10566.method_9564());
        world.method_8501(new class_2338(2, 62, 2), class_2246.field_10566.method_9564());
        TraderEntity trader = new TraderEntity(Wealth.TRADER, world);
        trader.method_5808(2.5, 64, 2.5, 0, 0);
        world.method_8649(trader);
        // One tick with the trader standing on the upper block before it is broken.
        server.tick();
        // The false argument breaks the block without drops, leaving air between the trader and
        // the lower block.
        world.method_22352(new class_2338(2, 63, 2), false);
        server.tick();
        // One tick after the support is gone, the flag is cleared.
        assertFalse(trader.method_5740());
        trader.method_5814(2.5, 63, 2.5); // the fall the host's physics makes, onto the dirt below
        // Marking the trader on the ground tells the following ticks that the fall is over.
        trader.method_24830(true);
        server.tick();
        server.tick();
        // After two ticks on the lower block the trader is still at y 63, and the flag is set
        // again.
        assertEquals(63, trader.method_23318());
        assertTrue(trader.method_5740());
    }
}
