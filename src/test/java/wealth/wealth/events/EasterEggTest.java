/*
 * Checks easter egg use outside the Halloween period by firing the Fabric use-item event directly.
 * It then counts lightning entities in a fixed box around the player's spot. A survival use
 * strikes one bolt on the player's own block and takes one egg. An operator in creative mode
 * strikes on top of the block the player looks at and keeps the stack. Both phases share one
 * world, so the second count still includes the first bolt.
 */
package wealth.wealth.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.util.List;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1538;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;
import wealth.wealth.item.ModItems;
import wealth.wealth.utils.DateUtils;

/** Outside Halloween an easter egg calls one lightning bolt per use (however many joins) and is used up. */
class EasterEggTest {
    @Test
    void eggStrikesOnceAtThePlayerOrWhereAnOperatorInCreativeLooks() {
        // Skipped during Halloween, because a different listener handles egg use then and these
        // results would not hold.
        assumeFalse(DateUtils.isHalloweenPeriod(), "the Halloween listener handles eggs then");
        MinecraftServer server = Host.server(false);
        class_3222 player = Host.join(server, "ItmEgg");
        // A second player joins to show that one use still gives a single bolt, however many
        // players are online.
        Host.join(server, "ItmEgg2");
        class_3218 world = player.method_51469();
        // Pitch 90 looks straight down, so in the creative phase the look ray meets the block
        // placed below the player's column.
        player.method_5808(4000.5, 64, 4000.5, 0f, 90f);
        class_1799 eggs = new class_1799(ModItems.EASTER_EGG, 3);
        player.method_5673(class_1304.field_6173, eggs);

        UseItemCallback.EVENT.invoker().interact(player, world, class_1268.field_5808);
        List<class_1538> bolts = bolts(world);
        assertEquals(1, bolts.size());
        // The player stands at 4000.5, which floors to block 4000, so the bolt sits on the
        // player's own block.
        assertEquals(new class_2338(4000, 64, 4000), bolts.get(0).method_24515());
        // Three eggs minus the one used leaves two.
        assertEquals(2, eggs.method_7947());

        // An operator in creative strikes the block looked at (on top of it) and keeps the egg.
        server.method_3760().method_14582(player.method_7334());
        player.method_7336(class_1934.field_9220);
        // The block at y 50 lies straight below the player for the look ray to hit; the bolt is
        // expected on top of it, at y 51.
        world.method_8501(new class_2338(4000, 50, 4000), class_2246.field_10566.method_9564());
        UseItemCallback.EVENT.invoker().interact(player, world, class_1268.field_5808);
        bolts = bolts(world);
        assertEquals(2, bolts.size());
        assertEquals(new class_2338(4000, 51, 4000), bolts.get(1).method_24515());
        // Still two: the creative operator's use consumed no egg.
        assertEquals(2, eggs.method_7947());
    }

    /**
     * Lists lightning entities in a 20 by 40 by 20 box around the player. Both bolts land inside
     * it, so the test reads the second bolt at index 1.
     */
    private static List<class_1538> bolts(class_3218 world) {
        return world.method_8390(class_1538.class, new class_238(3990, 40, 3990, 4010, 80, 4010), e -> true);
    }
}
