/*
 * Tests the flute's use and release. A player at scale 0.5 can play it, while a normal-size player
 * gets FAIL and a chat refusal. During play, after one tick, a wolf 20 blocks away has a path and
 * one 100 blocks away does not. Releasing sends two stop-sound packets, and a replay straight
 * after gets FAIL. The second test plays in the Nether and expects only the Nether wolf, not one
 * in the overworld, to be called.
 */
package wealth.wealth.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1493;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2770;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;

/** Only a half-size (elf) player can play the flute; while it plays, animals within 64 blocks are called over. */
class FluteItemTest {
    /**
     * Spawns a wolf at (x, 64, 0) in the given world, so x is its distance from a player at the
     * origin.
     */
    private static class_1493 animalAt(class_3218 world, double x) {
        class_1493 wolf = class_1299.field_6055.method_5883(world);
        wolf.method_5808(x, 64, 0, 0, 0);
        world.method_8649(wolf);
        return wolf;
    }

    @Test
    void elfPlayingCallsNearbyAnimalsUntilReleased() {
        MinecraftServer server = Host.server(false);
        class_3218 world = server.method_30002();
        class_3222 human = Host.join(server, "PetFluteHuman");
        class_3222 elf = Host.join(server, "PetFluteElf");
        // Setting the scale attribute's base to 0.5 makes this player half size, which the flute
        // requires.
        elf.method_5996(class_5134.field_47760).method_6192(0.5);
        elf.method_5808(0, 64, 0, 0, 0);
        human.method_5808(0, 64, 200, 0, 0);
        class_1493 near = animalAt(world, 20);
        class_1493 far = animalAt(world, 100);

        human.method_6122(class_1268.field_5808, new class_1799(ModItems.FLUTE));
        // The normal-size player gets FAIL, the refusal text as the latest chat line, and no item
        // use in progress.
        assertEquals(class_1269.field_5814, ModItems.FLUTE.method_7836(world, human, class_1268.field_5808).method_5467());
        assertEquals("Вы не умеете играть на этой флейте!", human.messages.get(human.messages.size() - 1).getString());
        assertFalse(human.method_6115());

        class_1799 flute = new class_1799(ModItems.FLUTE);
        elf.method_6122(class_1268.field_5808, flute);
        // Half size passes, the use returns success and the player is now using the item.
        assertEquals(class_1269.field_5812, ModItems.FLUTE.method_7836(world, elf, class_1268.field_5808).method_5467());
        assertTrue(elf.method_6115());
        server.tick();
        // The wolf 20 blocks away now has an active path, while the one 100 blocks away, beyond
        // 64, stays idle.
        assertFalse(near.method_5942().method_6357());
        assertTrue(far.method_5942().method_6357());

        // Releasing stops both flute sounds for the player; the 20 s cooldown refuses a replay.
        elf.method_6021();
        ModItems.FLUTE.method_7840(flute, world, elf, 300);
        // Exactly two stop-sound packets went to the elf, one for each flute sound.
        assertEquals(2, elf.field_13987.sent.stream().filter(p -> p instanceof class_2770).count());
        assertEquals(class_1269.field_5814, ModItems.FLUTE.method_7836(world, elf, class_1268.field_5808).method_5467());
    }

    @Test
    void animalsAreCalledInThePlayersOwnDimension() {
        MinecraftServer server = Host.server(false);
        class_3218 nether = server.method_3847(class_1937.field_25180);
        class_3222 elf = Host.join(server, "PetFluteNetherElf");
        elf.method_5996(class_5134.field_47760).method_6192(0.5);
        // Moves the elf to the Nether origin, so both wolves below sit 20 blocks away but in
        // different dimensions.
        elf.method_14251(nether, 0, 64, 0, 0, 0);
        class_1493 local = animalAt(nether, 20);
        // At the same 20-block offset but in the overworld, this wolf should stay idle.
        class_1493 overworld = animalAt(server.method_30002(), 20);

        elf.method_6122(class_1268.field_5808, new class_1799(ModItems.FLUTE));
        assertEquals(class_1269.field_5812, ModItems.FLUTE.method_7836(nether, elf, class_1268.field_5808).method_5467());
        server.tick();
        assertFalse(local.method_5942().method_6357());
        assertTrue(overworld.method_5942().method_6357());
    }
}
