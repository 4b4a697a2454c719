/*
 * Interacts with Snegurochka three times to check both exchanges. Slices become a ticket only when
 * the inventory holds at least 5 in total, and 10 tickets become a Christmas tree. Messages
 * recorded on the player show the refusal and the reward.
 */
package wealth.wealth.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;
import wealth.wealth.Wealth;
import wealth.wealth.item.ModItems;

/** Snegurochka glues 5 slices into a ticket and swaps 10 tickets for a Christmas tree. */
class SnegurochkaEntityTest {
    /**
     * Substring match over every message recorded for the player.
     */
    private static boolean saw(class_3222 player, String text) {
        return player.messages.stream().anyMatch(m -> m.getString().contains(text));
    }

    @Test
    void ticketsAreExchangedOnlyWithEnoughPieces() {
        MinecraftServer server = Host.server(false);
        class_3218 world = server.method_30002();
        class_3222 player = Host.join(server, "EcoTicketHolder");
        SnegurochkaEntity snegurochka = new SnegurochkaEntity(Wealth.SNEGUROCHKA, world);
        snegurochka.method_5808(1.5, 64, 3.5, 0, 0);
        world.method_8649(snegurochka);
        class_1661 inv = player.method_31548();

        inv.method_5447(0, new class_1799(ModItems.SLICE_TICKET, 4)); // the held stack
        // With only 4 slices the exchange is refused, a message names the 5 needed, and nothing is
        // taken.
        snegurochka.method_5664(player, snegurochka.method_19538(), class_1268.field_5808);
        assertTrue(saw(player, "нужно 5 кусочков"));
        assertEquals(4, inv.method_18861(ModItems.SLICE_TICKET));
        assertEquals(0, inv.method_18861(ModItems.TICKET));

        // Two more in slot 20 make 6 in total; 5 are glued into one ticket and 1 slice remains.
        inv.method_5447(20, new class_1799(ModItems.SLICE_TICKET, 2)); // pieces anywhere count
        snegurochka.method_5664(player, snegurochka.method_19538(), class_1268.field_5808);
        assertEquals(1, inv.method_18861(ModItems.SLICE_TICKET));
        assertEquals(1, inv.method_18861(ModItems.TICKET));

        // Nine tickets in slot 0 plus the one just earned make 10, and all of them go for one
        // tree.
        inv.method_5447(0, new class_1799(ModItems.TICKET, 9));
        snegurochka.method_5664(player, snegurochka.method_19538(), class_1268.field_5808);
        assertEquals(0, inv.method_18861(ModItems.TICKET));
        assertEquals(1, inv.method_18861(ModItems.CHRISTMAS_TREE_ITEM));
        assertTrue(saw(player, "Снегурочка вас вознаградила"));
    }
}
