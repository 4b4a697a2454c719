/*
 * Counts traders within 48 blocks of the main zone point while a player moves in and out of that
 * zone, first on an integrated server and then on a dedicated one. Each run spawns two traders so
 * there is a duplicate to resolve. The dedicated run must cut them to one, and a second entry must
 * leave that same trader in place.
 */
package wealth.wealth.npc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5575;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;
import wealth.wealth.Wealth;
import wealth.wealth.entity.TraderEntity;

/** On a dedicated server a player entering the main NPC zone leaves exactly one Trader there. */
class NpcEventManagerTest {
    /**
     * Keeps each trader whose block position lies within 48 blocks of the main point 3, 63, -2.
     */
    private static List<? extends TraderEntity> traders(class_3218 world) {
        class_2338 main = new class_2338(3, 63, -2);
        return world.method_18198(class_5575.method_31795(TraderEntity.class), t -> t.method_24515().method_19771(main, 48));
    }

    /**
     * Spawns a trader at 6.5, 63, 1.5, a few blocks from the main point, so traders() counts it.
     */
    private static void spawnTrader(class_3218 world) {
        TraderEntity t = new TraderEntity(Wealth.TRADER, world);
        t.method_5808(6.5, 63, 1.5, 0, 0);
        world.method_8649(t);
    }

    @Test
    void enteringTheMainZoneKeepsExactlyOneTrader() {
        MinecraftServer integrated = Host.server(false);
        class_3222 guest = Host.join(integrated, "EcoZoneGuest");
        spawnTrader(integrated.method_30002());
        spawnTrader(integrated.method_30002());
        integrated.tick();
        assertEquals(2, traders(integrated.method_30002()).size()); // only a dedicated server keeps the zones
        integrated.disconnect(guest);

        MinecraftServer server = Host.server(true);
        class_3218 world = server.method_30002();
        class_3222 player = Host.join(server, "EcoZoneWalker");
        // Moving far away and ticking leaves every zone with no player in it, so the later move
        // back counts as an entry.
        player.method_5808(1000, 64, 1000, 0, 0);
        server.tick(); // every zone empty
        spawnTrader(world);
        spawnTrader(world);

        player.method_5808(3.5, 63, -1.5, 0, 0);
        server.tick();
        List<? extends TraderEntity> kept = traders(world);
        assertEquals(1, kept.size());
        assertFalse(kept.get(0).method_31481());

        // A zone that already has its one Trader keeps that same Trader on the next entry.
        player.method_5808(1000, 64, 1000, 0, 0);
        server.tick();
        player.method_5808(3.5, 63, -1.5, 0, 0);
        server.tick();
        assertEquals(List.of(kept.get(0)), traders(world));
    }
}
