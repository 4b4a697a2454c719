/*
 * Checks two things the server tick does near spawn. Players inside the spawn zone lose built-up
 * falling and fire, while players outside keep them. The /spawn command starts a timed teleport
 * that movement cancels. Each test builds a fresh server through Host, joins players, places them,
 * then issues commands and ticks before reading player state and recorded chat.
 */
package wealth.wealth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.events.ModEffects;

/** Spawn safety and teleport-to-spawn waiters, from the initializer's END_SERVER_TICK. */
class SpawnZoneTest {
    /**
     * Matches a substring against every message recorded for the player, so surrounding text in a
     * message doesn't break the check.
     */
    private static boolean saw(class_3222 player, String text) {
        return player.messages.stream().anyMatch(m -> m.getString().contains(text));
    }

    @Test
    void spawnZoneResetsFallingAndPutsOutFire() {
        MinecraftServer server = Host.server(false);
        class_3222 inside = Host.join(server, "ZoneSafe");
        class_3222 outside = Host.join(server, "ZoneWild");
        // Only this player is moved far from the origin; the other keeps its join position, which
        // the assertions treat as inside the zone.
        outside.method_5808(1000.5, 64, 1000.5, 0, 0);
        for (class_3222 p : new class_3222[]{inside, outside}) {
            // Both players get the same fall value of 12 and the same fire of 5, so after the tick
            // their position is the only difference.
            p.field_6017 = 12;
            p.method_5639(5);
        }

        server.tick();

        assertEquals(0, inside.field_6017);
        assertFalse(inside.method_5809());
        assertEquals(12, outside.field_6017);
        assertTrue(outside.method_5809());
    }

    @Test
    void movingCancelsAndStandingStillEndsAtSpawn() {
        MinecraftServer server = Host.server(false);
        class_3222 mover = Host.join(server, "ZoneMover");
        class_3222 waiter = Host.join(server, "ZoneWaiter");
        // The waiter starts in another world, so the later assertSame also proves the teleport
        // brings it back to the world server.method_30002 returns.
        waiter.method_14251(server.method_3847(class_1937.field_25180), 10.5, 70, 10.5, 0, 0);
        server.method_3734().method_44252(mover.method_5671(), "/spawn");
        server.method_3734().method_44252(waiter.method_5671(), "/spawn");

        // The mover changes position after /spawn and before the first tick, which that tick
        // detects as movement.
        mover.method_5808(5.5, 64, 0.5, 0, 0);
        server.tick();
        assertFalse(mover.method_6059(ModEffects.TELEPORT_SPAWN));
        assertTrue(saw(mover, "Вы двигались, телепорт отменён!"));

        // The 100 ticks outlast the wait for the player who never moved, whose effect ends with a
        // move to 0.5, 63, 0.5.
        for (int i = 0; i < 100; i++) server.tick();
        assertFalse(waiter.method_6059(ModEffects.TELEPORT_SPAWN));
        assertSame(server.method_30002(), waiter.method_51469());
        assertEquals(new class_243(0.5, 63, 0.5), waiter.method_19538());
        assertTrue(saw(waiter, "Вы были успешно телепортированы!"));
        // The cancelled teleport never fires later: the mover is still where it was moved to.
        assertEquals(new class_243(5.5, 64, 0.5), mover.method_19538());
    }
}
