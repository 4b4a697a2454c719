/*
 * Tests the ice-sword break handler by firing the Fabric after-break event with the old block
 * state, after the world already holds what a break leaves. With the sword in the main hand, each
 * of the three ice kinds drops its item, dirt drops nothing, and the water plain ice leaves is
 * turned to air. With an empty hand, plain ice gives no item and its water remains. Drops are
 * counted as item entities in one box around the row of test blocks, so the final count includes
 * the earlier ones.
 */
package wealth.wealth.events;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;
import wealth.wealth.item.ModItems;

/** Breaking blue, plain and packed ice with the ice sword drops the block item; the ice's water is cleared. */
class IceSwordDropsTest {
    @Test
    void iceSwordBreaksGiveTheBlockItems() {
        MinecraftServer server = Host.server(false);
        class_3222 player = Host.join(server, "ItmIceSword");
        class_3218 world = player.method_51469();
        // The test blocks are placed one per x from 3001 to 3005 on the player's row, all inside
        // the drop box.
        player.method_5808(3000.5, 64, 3000.5, 0f, 0f);
        player.method_5673(class_1304.field_6173, new class_1799(ModItems.ICE_SWORD));

        // Blue and packed ice leave air, while plain ice leaves water. Dirt is the control block
        // that should drop nothing.
        breakBlock(world, player, new class_2338(3001, 64, 3000), class_2246.field_10384, class_2246.field_10124);
        breakBlock(world, player, new class_2338(3002, 64, 3000), class_2246.field_10295, class_2246.field_10382);
        breakBlock(world, player, new class_2338(3003, 64, 3000), class_2246.field_10225, class_2246.field_10124);
        breakBlock(world, player, new class_2338(3004, 64, 3000), class_2246.field_10566, class_2246.field_10124);
        // Exactly three items, one per ice block and in break order; dirt added none.
        assertEquals(List.of(class_2246.field_10384.method_8389(), class_2246.field_10295.method_8389(),
                class_2246.field_10225.method_8389()), drops(world));
        // The water left at x 3002 has been turned to air by the sword's handler.
        assertEquals(class_2246.field_10124, world.method_8320(new class_2338(3002, 64, 3000)).method_26204());

        // Another tool gets no extra item, and the water stays.
        player.method_5673(class_1304.field_6173, class_1799.field_8037);
        breakBlock(world, player, new class_2338(3005, 64, 3000), class_2246.field_10295, class_2246.field_10382);
        // Still three: the bare-handed break of plain ice added no item.
        assertEquals(3, drops(world).size());
        assertEquals(class_2246.field_10382, world.method_8320(new class_2338(3005, 64, 3000)).method_26204());
    }

    // The host's break: the block leaves what it leaves (water for ice), then AFTER runs with the old state.
    private static void breakBlock(class_3218 world, class_3222 player, class_2338 pos, class_2248 block, class_2248 left) {
        // Setting the block and then its leftover reproduces the world after a break. AFTER then
        // receives the block's default state as the broken state and a null block entity.
        world.method_8501(pos, block.method_9564());
        world.method_8501(pos, left.method_9564());
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, block.method_9564(), null);
    }

    /**
     * Returns the item of every dropped item entity within about 10 blocks of the test row.
     */
    private static List<class_1792> drops(class_3218 world) {
        return world.method_8390(class_1542.class, new class_238(2990, 54, 2990, 3010, 74, 3010), e -> true)
                .stream().map(e -> e.method_6983().method_7909()).toList();
    }
}
