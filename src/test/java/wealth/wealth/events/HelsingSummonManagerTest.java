/*
 * Drives the Helsing summon flow with the reaper in hand and the client-to-server try-summon
 * payload. It reads each outcome from the chat keys the player receives. Zombie kills open
 * windows: none by day, and at night one that closes after 10 seconds unused. Rolls inside a
 * window may bind a spirit, which is dismissed after idling and returns without a roll until it
 * dies. Every phase shares one server, world and player, so their order matters. The finally block
 * disconnects so later tests start unconnected.
 */
package wealth.wealth.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5575;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;
import wealth.wealth.entity.HelsingEntity;
import wealth.wealth.item.ModItems;
import wealth.wealth.utils.HelsingTrySummonC2SPacketPayload;

/** A night kill with the reaper opens a summon window; rolls bind a Helsing spirit until it dies. */
class HelsingSummonManagerTest {
    /**
     * Spawns a zombie at a fixed spot and deals it 1000 damage credited to the player, so it dies
     * as the player's kill.
     */
    private static void killZombie(class_3218 world, class_3222 player) {
        class_1642 zombie = new class_1642(class_1299.field_6051, world);
        zombie.method_5808(1.5, 64, 1.5, 0, 0);
        world.method_8649(zombie);
        zombie.method_5643(world.method_48963().method_48802(player), 1000f);
    }

    /**
     * Returns the text of every message since the last call and then clears the list, so each
     * check sees only what one step produced.
     */
    private static List<String> said(class_3222 player) {
        List<String> keys = player.messages.stream().map(m -> m.getString()).toList();
        player.messages.clear();
        return keys;
    }

    /**
     * Returns the first Helsing entity in the world, or null; the roll loop below treats null as
     * no summon yet.
     */
    private static HelsingEntity spirit(class_3218 world) {
        List<? extends HelsingEntity> all = world.method_18198(class_5575.method_31795(HelsingEntity.class), e -> true);
        return all.isEmpty() ? null : all.get(0);
    }

    @Test
    void windowRollsBindTheSpiritUntilItDies() {
        MinecraftServer server = Host.server(false);
        class_3218 world = server.method_30002();
        class_3222 player = Host.join(server, "EcoReaperHolder");
        player.method_6122(class_1268.field_5808, new class_1799(ModItems.REAPER));
        // Join messages are cleared so the first said() call holds only what the kills produce.
        player.messages.clear();
        try {
            ClientPlayNetworking.connect(player);
            // By day a kill opens nothing, so the key does nothing.
            world.method_29199(1000);
            killZombie(world, player);
            ClientPlayNetworking.send(new HelsingTrySummonC2SPacketPayload());
            assertEquals(List.of(), said(player));

            // At night it opens a window that closes after 10 s unused.
            world.method_29199(14000);
            killZombie(world, player);
            assertTrue(said(player).get(0).startsWith("msg.wealth.helsing.window."));
            // At 20 ticks per second, 201 ticks passes the 10-second window, so the payload that
            // follows finds it closed.
            for (int i = 0; i < 201; i++) server.tick();
            ClientPlayNetworking.send(new HelsingTrySummonC2SPacketPayload());
            assertEquals(List.of(), said(player));

            // Each window gives 3 rolls at 10%; after them the key does nothing more.
            for (int w = 0; w < 60 && spirit(world) == null; w++) {
                killZombie(world, player);
                for (int k = 0; k < 4; k++) ClientPlayNetworking.send(new HelsingTrySummonC2SPacketPayload());
                List<String> lines = said(player);
                assertTrue(lines.size() <= 4 && lines.size() >= 2, lines.toString());
                if (spirit(world) == null) assertEquals(4, lines.size());
            }
            HelsingEntity first = spirit(world);
            assertNotNull(first);
            assertTrue(first.isSummoned());
            // The summoned spirit's owner is the player whose roll succeeded.
            assertEquals(player.method_5667(), first.method_6139());

            // Idle for 10 s: dismissed; the bound owner's next trigger brings it back without a roll.
            for (int i = 0; i < 202; i++) server.tick();
            assertTrue(first.method_31481());
            assertTrue(said(player).get(0).startsWith("msg.wealth.helsing.disperse."));
            ClientPlayNetworking.send(new HelsingTrySummonC2SPacketPayload());
            assertTrue(said(player).get(0).startsWith("msg.wealth.helsing.summon.bound."));
            HelsingEntity second = spirit(world);

            // Its death unbinds the player: the key does nothing again.
            second.method_5643(world.method_48963().method_48829(), 1000f);
            assertTrue(said(player).get(0).startsWith("msg.wealth.helsing.death."));
            ClientPlayNetworking.send(new HelsingTrySummonC2SPacketPayload());
            assertEquals(List.of(), said(player));
        } finally {
            // Resets the client connection even if an assertion failed, so the player does not
            // stay connected for later tests.
            ClientPlayNetworking.connect(null);
        }
    }
}
