/*
 * Checks the big wolf's trip from collar to world and back. Summoned from a collar with saved
 * data, the wolf must refuse a stranger. On the owner's interaction it must go back into a collar
 * with the same level, experience, owner and slot contents. A second test starts the wolf just
 * short of a level and kills a hostile mob and a non-hostile mob in its name, to see which gives
 * experience and how a level-up changes health and name. Both tests use summon, which places the
 * wolf by using the collar on a block and then finds it by owner.
 */
package wealth.wealth.pets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1493;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_6903;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;
import wealth.wealth.item.ModItems;

/** Right-clicks on the big wolf (stranger refused, owner recalls it to a collar with its data); levels from hostile kills. */
class BigWolfPetTest {
    /** Summons the wolf saved in {@code data} from a collar, the way the player does, and ticks it once. */
    private static BigWolfPet summon(MinecraftServer server, class_3222 owner, class_2487 data) {
        // The owner stands at the origin, so the block at 2, 63, 0 and the 10-block search box
        // around the owner both cover the summoned wolf.
        owner.method_5808(0, 64, 0, 0, 0);
        class_1799 collar = new class_1799(ModItems.BIGWOLF_PET);
        // The wolf data goes into the collar component that the recall test later reads back.
        collar.method_57379(class_9334.field_49628, class_9279.method_57456(data));
        owner.method_6122(class_1268.field_5808, collar);
        class_2338 block = new class_2338(2, 63, 0);
        ModItems.BIGWOLF_PET.method_7884(new class_1838(owner, class_1268.field_5808,
                new class_3965(class_243.method_24953(block), class_2350.field_11036, block, false)));
        // One tick lets the spawned wolf join the world before the search.
        server.tick();
        // Takes the first wolf whose owner matches, and fails with an index error if no wolf was
        // summoned.
        return server.method_30002().method_8390(BigWolfPet.class, owner.method_5829().method_1014(10),
                w -> owner.method_5667().equals(w.method_6139())).get(0);
    }

    @Test
    void ownerRecallsWolfToCollarWithItsDataAndStrangersAreRefused() {
        MinecraftServer server = Host.server(false);
        class_3222 owner = Host.join(server, "PetWolfRecaller");
        class_3222 stranger = Host.join(server, "PetWolfStranger");
        // Item stacks are encoded and decoded through their codec with ops bound to the server's
        // registries, so the slot entry needs these ops in both directions.
        class_6903<class_2520> ops = class_6903.method_46632(class_2509.field_11560, server.method_30611());
        class_2487 data = new class_2487();
        data.method_10569("WolfLevel", 5);
        data.method_10569("WolfExp", 120);
        data.method_10566("WolfSlot0", class_1799.field_24671.encodeStart(ops, new class_1799(class_1802.field_8477, 3)).result().get());
        BigWolfPet wolf = summon(server, owner, data);

        // A stranger's interaction fails, tells them the pet is not theirs, and leaves the wolf in
        // the world.
        assertEquals(class_1269.field_5814, wolf.method_5992(stranger, class_1268.field_5808));
        assertEquals("Это не ваш питомец!", stranger.messages.get(stranger.messages.size() - 1).getString());
        assertFalse(wolf.method_31481());

        // The owner's hand is empty because the summon used up the collar, and the recall must put
        // the new collar into that hand.
        assertTrue(owner.method_6047().method_7960());
        wolf.method_5992(owner, class_1268.field_5808);

        assertTrue(wolf.method_31481());
        class_1799 collar = owner.method_6047();
        assertEquals(ModItems.BIGWOLF_PET, collar.method_7909());
        class_9279 saved = collar.method_57824(class_9334.field_49628);
        assertNotNull(saved);
        class_2487 back = saved.method_57461();
        assertEquals(5, back.method_10550("WolfLevel"));
        assertEquals(120, back.method_10550("WolfExp"));
        // The input data had no WolfOwner, so this entry shows the wolf records the player who
        // summoned it.
        assertEquals(owner.method_5667(), back.method_25926("WolfOwner"));
        class_1799 slot0 = class_1799.field_24671.parse(ops, back.method_10580("WolfSlot0")).result().get();
        assertEquals(class_1802.field_8477, slot0.method_7909());
        assertEquals(3, slot0.method_7947());
    }

    @Test
    void hostileKillsGiveExpThatLevelsTheWolfUp() {
        MinecraftServer server = Host.server(false);
        class_3218 world = server.method_30002();
        class_3222 owner = Host.join(server, "PetWolfHunter");
        class_2487 data = new class_2487();
        // Level 1 with 198 experience and 260 max health; the single hostile kill below must move
        // it to level 2 with 1 experience left over.
        data.method_10569("WolfExp", 198);
        BigWolfPet wolf = summon(server, owner, data);
        assertEquals(1, wolf.getLevel());
        assertEquals(260.0f, wolf.method_6063());

        class_1642 zombie = class_1299.field_6051.method_5883(world);
        zombie.method_5808(3, 64, 0, 0, 0);
        world.method_8649(zombie);
        // 1000 damage from a source built with the wolf in both roles kills the zombie in one call
        // and credits the wolf.
        zombie.method_5643(world.method_48963().method_48811(wolf, wolf), 1000.0f);

        assertEquals(2, wolf.getLevel());
        assertEquals(1, wolf.getExp());
        // Levelling raises max health from 260 to 367, a gain of 107, and current health is raised
        // to the new maximum.
        assertEquals(367.0f, wolf.method_6063());
        assertEquals(367.0f, wolf.method_6032());
        // The displayed name ends with the new level.
        assertTrue(wolf.method_5797().getString().endsWith("lvl2"));

        // A non-hostile kill gives nothing.
        class_1493 plainWolf = class_1299.field_6055.method_5883(world);
        plainWolf.method_5808(3, 64, 1, 0, 0);
        world.method_8649(plainWolf);
        // The same lethal damage on a plain wolf, which is not hostile, leaves experience at 1.
        plainWolf.method_5643(world.method_48963().method_48811(wolf, wolf), 1000.0f);
        assertEquals(1, wolf.getExp());
    }
}
