/*
 * Checks drops from player kills: creepers give easter eggs only while the killer holds a flower
 * pumpkin in the off-hand, and the custom giant gives the magrefa. Each kill spawns a fresh mob at
 * one spot beside the player and credits it to the player. Drops are counted as item entities near
 * that spot, so counts add up across the loops. The pumpkin-free loop runs first, so its zero-egg
 * check is not disturbed by later drops.
 */
package wealth.wealth.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;
import wealth.wealth.Wealth;
import wealth.wealth.item.ModItemTools;
import wealth.wealth.item.ModItems;

/** Player kills of giants drop the magrefa (10%), of creepers with a flower pumpkin in the off-hand an egg (40%). */
class MobDropsHalloweenTest {
    @Test
    void playerKillsDropMagrefaAndEggs() {
        MinecraftServer server = Host.server(false);
        class_3222 player = Host.join(server, "ItmDrops");
        class_3218 world = player.method_51469();
        player.method_5808(7000.5, 64, 7000.5, 0f, 0f);

        // Without the pumpkin in the off-hand, creepers drop no egg.
        for (int i = 0; i < 40; i++) kill(world, player, class_1299.field_6046);
        assertEquals(0, count(world, ModItems.EASTER_EGG));

        player.method_5673(class_1304.field_6171, new class_1799(ModItems.FLOWERPUMPKIN_ITEM));
        for (int i = 0; i < 40; i++) kill(world, player, class_1299.field_6046);
        for (int i = 0; i < 200; i++) kill(world, player, Wealth.CUSTOM_GIANT);
        // Chances of none: 0.6^40 and 0.9^200, both below 1e-8.
        int eggs = count(world, ModItems.EASTER_EGG);
        int shovels = count(world, ModItemTools.MAGREFA);
        // At 40%, 40 kills give about 16 eggs on average. The bound below 40 rejects a drop on
        // every kill, and 0.4^40 makes that outcome negligible by chance.
        assertTrue(eggs > 0 && eggs < 40, "eggs " + eggs);
        // At 10%, 200 giant kills give about 20 magrefas on average; fewer than 100 rules out a
        // rate far above that.
        assertTrue(shovels > 0 && shovels < 100, "magrefas " + shovels);
    }

    /**
     * Spawns a fresh mob of the given type two blocks east of the player and kills it at once with
     * 10000 damage credited to the player, so player-kill drop rules apply.
     */
    private static void kill(class_3218 world, class_3222 player, class_1299<? extends class_1309> type) {
        class_1309 mob = type.method_5883(world);
        mob.method_5808(7002.5, 64, 7000.5, 0f, 0f);
        world.method_8649(mob);
        mob.method_5643(world.method_48963().method_48802(player), 10000f);
    }

    /**
     * Counts dropped item entities of one item type within about 10 blocks of the kill spot.
     */
    private static int count(class_3218 world, class_1792 item) {
        return world.method_8390(class_1542.class, new class_238(6990, 54, 6990, 7010, 74, 7010),
                e -> e.method_6983().method_7909() == item).size();
    }
}
