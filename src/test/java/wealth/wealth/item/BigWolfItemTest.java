/*
 * Tests summoning from the wolf collar. A collar carrying custom data for level, experience,
 * hunger and health is used on a block. After one tick, a single tamed wolf owned by the player
 * stands on top of that block with those values, and the collar is gone. A second collar used
 * while that wolf is near is refused with FAIL and kept in hand.
 */
package wealth.wealth.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;
import wealth.wealth.pets.BigWolfPet;

/** The wolf collar used on a block summons the tamed wolf saved in it, once per owner nearby. */
class BigWolfItemTest {
    private static class_1269 useOnBlock(class_3222 player, class_2338 block) {
        class_3965 hit = new class_3965(class_243.method_24953(block), class_2350.field_11036, block, false);
        // Builds a main-hand use context for a hit on the block's top face at its centre and calls
        // the collar's use-on-block directly.
        return ModItems.BIGWOLF_PET.method_7884(new class_1838(player, class_1268.field_5808, hit));
    }

    @Test
    void collarSummonsItsSavedWolfAndOnlyOne() {
        MinecraftServer server = Host.server(false);
        class_3218 world = server.method_30002();
        class_3222 player = Host.join(server, "PetWolfSummoner");
        player.method_5808(0, 64, 0, 0, 0);
        // The saved wolf state under the keys the collar reads; the assertions expect each value
        // back on the summoned wolf.
        class_2487 data = new class_2487();
        data.method_10569("WolfLevel", 5);
        data.method_10569("WolfExp", 120);
        data.method_10548("WolfHunger", 30.0f);
        data.method_10548("WolfHP", 400.0f);
        class_1799 collar = new class_1799(ModItems.BIGWOLF_PET);
        collar.method_57379(class_9334.field_49628, class_9279.method_57456(data));
        player.method_6122(class_1268.field_5808, collar);

        // Used on the block at y 63, so the wolf is expected on top of it, at y 64.
        assertEquals(class_1269.field_5812, useOnBlock(player, new class_2338(2, 63, 0)));
        server.tick();

        // Wolves are looked up within 10 blocks of the player's box, which covers the spawn spot
        // two blocks away.
        List<BigWolfPet> wolves = world.method_8390(BigWolfPet.class, player.method_5829().method_1014(10), w -> true);
        assertEquals(1, wolves.size());
        BigWolfPet wolf = wolves.get(0);
        assertEquals(player.method_5667(), wolf.method_6139());
        assertTrue(wolf.method_6181());
        assertEquals(new class_2338(2, 64, 0), wolf.method_24515());
        assertEquals(5, wolf.getLevel());
        assertEquals(120, wolf.getExp());
        assertEquals(30.0f, wolf.getHunger());
        assertEquals(400.0f, wolf.method_6032());
        // Maximum health is its own value, distinct from the saved current health of 400.
        assertEquals(581.0f, wolf.method_6063());
        // The collar stack in hand is empty, so the collar was used up by the summon.
        assertTrue(player.method_6047().method_7960());

        // A second collar is refused while this wolf is within 128 blocks.
        player.method_6122(class_1268.field_5808, new class_1799(ModItems.BIGWOLF_PET));
        // A second, plain collar used at another block returns FAIL, and the single collar stays
        // in hand.
        assertEquals(class_1269.field_5814, useOnBlock(player, new class_2338(-3, 63, 0)));
        assertEquals(1, player.method_6047().method_7947());
    }
}
