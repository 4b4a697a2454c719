/*
 * Opens Helsing's trade screen by interacting with the entity, then drives it with raw slot
 * clicks. The clicks check that a trade slot refuses hellcoins and that shift-clicks route stacks
 * to the one trade accepting them. Taking the output spends the input, and closing leaves the
 * unspent items in the inventory.
 */
package wealth.wealth.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;
import wealth.wealth.Wealth;
import wealth.wealth.hud.helsing.HelsingScreenHandler;
import wealth.wealth.item.ModItems;

/** Trading with the idle Helsing through the screen handler its right-click opens. */
class HelsingEntityTest {
    @Test
    void tradeTakesTheCostAndGivesTheOutputAndRefusesWrongInput() {
        MinecraftServer server = Host.server(false);
        class_3218 world = server.method_30002();
        class_3222 player = Host.join(server, "EcoHelsingClient");
        HelsingEntity helsing = new HelsingEntity(Wealth.HELSING, world);
        helsing.method_5808(-3.5, 64, 2.5, 0, 0);
        world.method_8649(helsing);
        class_1661 inv = player.method_31548();
        inv.method_5447(9, new class_1799(class_1802.field_17518, 40)); // handler slot 12
        inv.method_5447(10, new class_1799(class_1802.field_17518, 30)); // handler slot 13
        inv.method_5447(11, new class_1799(ModItems.HELLCOIN, 5)); // handler slot 14

        // The interaction opens the handler, which the test then reads back from the player's open
        // handler.
        helsing.method_5992(player, class_1268.field_5808);
        HelsingScreenHandler screen = (HelsingScreenHandler) player.field_7512;

        // Trade 2 (64 -> candy) refuses hellcoins.
        screen.method_7593(14, 0, class_1713.field_7790, player);
        // The click on slot 4 with hellcoins on the cursor leaves the slot empty, and the next
        // click puts the coins back in slot 14.
        screen.method_7593(4, 0, class_1713.field_7790, player);
        assertTrue(screen.method_7611(4).method_7677().method_7960());
        screen.method_7593(14, 0, class_1713.field_7790, player);

        // Shift-clicks move the stacks into the only trade that takes them, then take its output.
        screen.method_7593(12, 0, class_1713.field_7794, player);
        screen.method_7593(13, 0, class_1713.field_7794, player);
        assertEquals(64, screen.method_7611(4).method_7677().method_7947());
        assertEquals(6, screen.method_7611(13).method_7677().method_7947());
        // Those 64 inputs make one output in slot 5.
        assertEquals(1, screen.method_7611(5).method_7677().method_7947());
        // Shift-clicking the output consumes all 64 inputs and moves one candy into the inventory.
        screen.method_7593(5, 0, class_1713.field_7794, player);
        assertTrue(screen.method_7611(4).method_7677().method_7960());
        assertTrue(screen.method_7611(5).method_7677().method_7960());
        assertEquals(1, inv.method_18861(ModItems.CANDY));

        player.method_7346();
        // After closing, the 6 leftover items and the 5 untouched hellcoins remain.
        assertEquals(6, inv.method_18861(class_1802.field_17518));
        assertEquals(5, inv.method_18861(ModItems.HELLCOIN));
    }
}
