/*
 * Tests the sukkah handlers in both seasons. An operator builds an oak sukkah with the /sukkah
 * command, places an emerald block inside and uses it through the Fabric use-block event. During
 * Sukkot the use succeeds and removes the block. After one tick the player has two effects and has
 * been sent the music-on payload, and breaking a wall through the after-break event sends
 * music-off. Outside Sukkot the use passes, the block stays and nothing is granted. The two tests
 * assume opposite dates, so each run executes only one of them.
 */
package wealth.wealth.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1294;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;
import wealth.wealth.utils.DateUtils;
import wealth.wealth.utils.SukkahMusicS2CPacketPayload;

/**
 * An emerald used inside a valid sukkah lights it; those inside get the effects and the music.
 * The mod reads the system clock, so the lit half runs only during Sukkot (Sep 25 - Oct 2).
 */
class ModEventsSukkotTest {
    /**
     * The spot where the emerald block is placed and used. It must lie inside the walls the
     * command builds, or the use would not count as inside the sukkah.
     */
    private static final class_2338 EMERALD = new class_2338(3005, 64, 3005);

    /** An operator builds an oak sukkah at (3000, 64, 3000) with /sukkah and uses an emerald block inside it. */
    private static class_1269 buildAndUseEmerald(MinecraftServer server, class_3222 admin) {
        // Operator rights come first, because the command runs as this player's own command
        // source. The player is at the sukkah origin when it runs.
        server.method_3760().method_14582(admin.method_7334());
        admin.method_5808(3000.5, 64, 3000.5, 0, 0);
        server.method_3734().method_44252(admin.method_5671(), "/sukkah oak");
        admin.method_51469().method_8501(EMERALD, class_2246.field_10234.method_9564());
        // The player moves inside the walls before the use, so the player counts among those
        // inside when the sukkah is lit.
        admin.method_5808(3003.5, 64, 3003.5, 0, 0);
        // A hit on the top face at the block's centre, as a right-click on the emerald block would
        // give.
        class_3965 hit = new class_3965(class_243.method_24953(EMERALD), class_2350.field_11036, EMERALD, false);
        return UseBlockCallback.EVENT.invoker().interact(admin, admin.method_51469(), class_1268.field_5808, hit);
    }

    @Test
    void emeraldLightsTheSukkahForThoseInsideUntilAWallBreaks() {
        assumeTrue(DateUtils.isSukkotPeriod(), "only during Sukkot");
        MinecraftServer server = Host.server(false);
        class_3222 admin = Host.join(server, "ZoneSukkahHost");
        class_3218 world = admin.method_51469();

        // The use returns success, and the next line shows the emerald block was taken (now air).
        assertEquals(class_1269.field_5812, buildAndUseEmerald(server, admin));
        assertTrue(world.method_8320(EMERALD).method_26215());
        // The effects and the music are checked only after a tick.
        server.tick();
        assertTrue(admin.method_6059(class_1294.field_5924));
        assertTrue(admin.method_6059(class_1294.field_5922));
        assertTrue(admin.field_13987.sent.contains(new SukkahMusicS2CPacketPayload(true)));

        // A planks block of the built wall. Its state is read before it becomes air, so AFTER
        // receives the state that was broken.
        class_2338 wall = new class_2338(3000, 65, 3003);
        class_2680 planks = world.method_8320(wall);
        world.method_8501(wall, class_2246.field_10124.method_9564());
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, admin, wall, planks, null);
        // Breaking a wall turns off the music for the player inside.
        assertTrue(admin.field_13987.sent.contains(new SukkahMusicS2CPacketPayload(false)));
    }

    @Test
    void outOfSeasonTheEmeraldStaysAndNothingIsLit() {
        assumeFalse(DateUtils.isSukkotPeriod(), "only outside Sukkot");
        MinecraftServer server = Host.server(false);
        class_3222 admin = Host.join(server, "ZoneSukkahIdle");

        // PASS: out of season the handler leaves the use to the game.
        assertEquals(class_1269.field_5811, buildAndUseEmerald(server, admin));
        server.tick();

        // The emerald block is still there, so it was not spent.
        assertEquals(class_2246.field_10234, admin.method_51469().method_8320(EMERALD).method_26204());
        assertFalse(admin.method_6059(class_1294.field_5924));
        assertFalse(admin.field_13987.sent.contains(new SukkahMusicS2CPacketPayload(true)));
    }
}
