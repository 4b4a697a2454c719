/*
 * Uses the snowflake from a player standing at 2000.5, 64, 2000.5, with one zombie 3 blocks away
 * and one 10 blocks away along z. It then checks which entities get the effect, how much damage
 * one use adds, and what happens on the use that breaks the item.
 */
package wealth.wealth.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;

/** The snowflake slows every living entity within 5 blocks but the user, and breaks on the 50th use. */
class SneginkaItemTest {
    @Test
    void slowsEntitiesNearbyAndBreaksAfterFiftyUses() {
        MinecraftServer server = Host.server(false);
        class_3222 player = Host.join(server, "ItmSneginka");
        class_3218 world = player.method_51469();
        player.method_5808(2000.5, 64, 2000.5, 0f, 0f);
        // 3 blocks away is inside the 5-block radius and 10 is outside it, so only this zombie
        // should be slowed.
        class_1309 near = zombie(world, 2003.5);
        class_1309 far = zombie(world, 2010.5);
        class_1799 flake = new class_1799(ModItems.SNEGINKA);
        player.method_5673(class_1304.field_6173, flake);

        ModItems.SNEGINKA.method_7836(world, player, class_1268.field_5808);
        // Matching the end of the effect's text form checks its strength and its duration of 200
        // in one assertion.
        assertTrue(near.method_6112(class_1294.field_5909).toString().endsWith(" x 2, Duration: 200"));
        assertFalse(far.method_6059(class_1294.field_5909));
        assertFalse(player.method_6059(class_1294.field_5909));
        assertEquals(1, flake.method_7919());

        // Sets damage to 48, so the next use brings it to 49 and the one after reaches 50, which
        // breaks the stack.
        flake.method_7974(48);
        ModItems.SNEGINKA.method_7836(world, player, class_1268.field_5808);
        assertEquals(49, flake.method_7919());
        // The 50th use empties the stack and sends the break message to the user.
        ModItems.SNEGINKA.method_7836(world, player, class_1268.field_5808);
        assertTrue(flake.method_7960());
        assertEquals("Артефакт 'Снежинка' сломался!", player.messages.get(player.messages.size() - 1).getString());
    }

    /**
     * Places the zombie on the player's x and y, so its distance from the player is only the z
     * offset.
     */
    private static class_1309 zombie(class_3218 world, double z) {
        class_1309 zombie = class_1299.field_6051.method_5883(world);
        zombie.method_5808(2000.5, 64, z, 0f, 0f);
        world.method_8649(zombie);
        return zombie;
    }
}
