/*
 * Checks that the bill item, used by a player on a block, refuses a player who is not an operator,
 * leaves an occupied target spot alone, and otherwise grows a stack of bills next to the clicked
 * face until it completes. The use helper builds a use context aimed at a given block, so every
 * attempt goes through the same item entry point. All uses draw on the single stack of 64 bills
 * put in the player's slot at the start, so its final count shows how many bills were spent.
 */
package wealth.wealth.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;
import wealth.wealth.block.MataimShkalimBlock;
import wealth.wealth.entity.MataimShkalimEntity;

/** Operators stack bills; the first use places the block with one bill, the 54th makes it COMPLETE. */
class MataimShkalimItemTest {
    @Test
    void billsStackToCompleteForOperatorsOnly() {
        MinecraftServer server = Host.server(false);
        class_3222 player = Host.join(server, "ItmBills");
        class_3218 world = player.method_51469();
        class_1799 bills = new class_1799(ModItems.MATAIM_SHKALIM, 64);
        player.method_5673(class_1304.field_6173, bills);
        class_2338 ground = new class_2338(5000, 63, 5000);
        class_2338 stack = ground.method_10084();
        world.method_8501(ground, class_2246.field_10566.method_9564());

        // Before the player becomes an operator, the use is refused with the operator-only message
        // and no block appears at the stack position.
        assertEquals(class_1269.field_5814, use(player, ground));
        assertEquals("❌ Только для операторов!", player.messages.get(player.messages.size() - 1).getString());
        assertTrue(world.method_8320(stack).method_26215());

        // Adding the player's profile to the operator list unlocks placing, and every later use in
        // this test runs as an operator.
        server.method_3760().method_14582(player.method_7334());
        // The spot next to the clicked face holds a head: it stays and no bill is spent.
        class_2338 head = new class_2338(5002, 64, 5000);
        world.method_8501(head.method_10074(), class_2246.field_10566.method_9564());
        world.method_8501(head, class_2246.field_10432.method_9564());
        assertEquals(class_1269.field_5811, use(player, head.method_10074()));
        assertTrue(world.method_8320(head).method_27852(class_2246.field_10432));
        // The first accepted use on the ground places the block, and its block entity holds one
        // bill.
        use(player, ground);
        MataimShkalimEntity entity = assertInstanceOf(MataimShkalimEntity.class, world.method_8321(stack));
        assertEquals(1, entity.getBillCount());
        // Uses 2 through 53 are aimed at the stack itself and each adds one bill, so the count
        // reaches 53 while COMPLETE stays false.
        for (int i = 2; i <= 53; i++) use(player, stack);
        assertEquals(53, entity.getBillCount());
        assertFalse(world.method_8320(stack).method_11654(MataimShkalimBlock.COMPLETE));

        // The 54th bill sets COMPLETE, and the block entity is gone from the stack position
        // afterwards.
        use(player, stack);
        assertTrue(world.method_8320(stack).method_11654(MataimShkalimBlock.COMPLETE));
        assertNull(world.method_8321(stack));
        // 64 bills held minus 54 spent leaves 10, so neither the refused attempt nor the head
        // attempt took a bill.
        assertEquals(10, bills.method_7947());
    }

    /**
     * Builds a hit on the given block with the same face every time, wraps it with the player and
     * hand in a use context, and returns whatever result the item's block-use method reports.
     */
    private static class_1269 use(class_3222 player, class_2338 clicked) {
        class_3965 hit = new class_3965(class_243.method_24953(clicked), class_2350.field_11036, clicked, false);
        return ModItems.MATAIM_SHKALIM.method_7884(new class_1838(player, class_1268.field_5808, hit));
    }
}
