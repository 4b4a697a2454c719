/*
 * Checks the reaper's two attacks against mobs spawned two blocks from the player along z, and the
 * heads those kills drop. The stack starts at damage 7, the melee hook adds one, and the
 * right-click spends the rest, so damage counts uses. The drops helper gathers every item entity
 * in a box around the spot, so its list grows by one head with each kill.
 */
package wealth.wealth.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;

/** The reaper's melee roll costs 1 use, its right-click spends every use left; kills drop heads. */
class ReaperItemTest {
    @Test
    void meleeCostsOneUseRightClickSpendsAllAndKillsDropHeads() {
        MinecraftServer server = Host.server(false);
        class_3222 player = Host.join(server, "ItmReaper");
        class_3218 world = player.method_51469();
        player.method_5808(1000.5, 64, 1000.5, 0f, 0f);
        class_1799 reaper = new class_1799(ModItems.REAPER);
        // Damage 7 leaves three uses; after the melee it is 8, leaving the two uses the strike
        // spends.
        reaper.method_7974(7);
        player.method_5673(class_1304.field_6173, reaper);

        class_1309 skeleton = spawn(world, class_1299.field_6137, 1000.5, 1002.5);
        // Calls the item's hit hook directly with the skeleton as target and the player as
        // attacker; the skeleton must die from it.
        ModItems.REAPER.method_7873(reaper, skeleton, player);
        assertFalse(skeleton.method_5805());
        assertEquals(8, reaper.method_7919());
        assertEquals(List.of(class_1802.field_8398), drops(world));

        // Two uses left: the strike (100..280 per use) kills the zombie ahead and breaks the reaper.
        class_1309 zombie = spawn(world, class_1299.field_6051, 1000.5, 1002.5);
        // With two uses at 100..280 each, the strike deals at least 200 to the zombie, spends both
        // uses and empties the stack.
        ModItems.REAPER.method_7836(world, player, class_1268.field_5808);
        assertFalse(zombie.method_5805());
        assertTrue(reaper.method_7960());
        assertTrue(player.method_7357().method_7904(ModItems.REAPER));
        // The skeleton's head from the first kill is still on the ground, so the list now holds
        // both heads.
        assertEquals(List.of(class_1802.field_8398, class_1802.field_8470), drops(world));
    }

    /**
     * Creates the mob, puts it at height 64 and adds it to the world; the callers pass z = 1002.5,
     * two blocks from the player's 1000.5.
     */
    private static class_1309 spawn(class_3218 world, class_1299<? extends class_1309> type, double x, double z) {
        class_1309 mob = type.method_5883(world);
        mob.method_5808(x, 64, z, 0f, 0f);
        world.method_8649(mob);
        return mob;
    }

    /**
     * The box runs from 990 to 1010 on x and z and from 54 to 74 on y, ten blocks around the
     * player's spot; the filter accepts every item entity, and each is mapped to its item.
     */
    private static List<class_1792> drops(class_3218 world) {
        return world.method_8390(class_1542.class, new class_238(990, 54, 990, 1010, 74, 1010), e -> true)
                .stream().map(e -> e.method_6983().method_7909()).toList();
    }
}
