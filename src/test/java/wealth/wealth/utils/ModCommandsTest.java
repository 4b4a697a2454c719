/*
 * Sends each command line through the server's command manager from the console, from an operator
 * or from a plain player, and then checks what the command left behind. That covers replies,
 * messages to the target player, JSON and zip files under the world save, and state held by
 * MoneyManager, WipeQueue, LagTracker and the like. Every test builds its server with
 * Host.server(true), but some of this state outlives a test. For that reason the maintenance test
 * waits out its window and the lag test puts its threshold back.
 */
package wealth.wealth.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipFile;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.roles.BuilderMask;
import wealth.roles.BuilderRoleManager;
import wealth.roles.WipeQueue;
import wealth.wealth.Host;
import wealth.wealth.events.ModEffects;
import wealth.wealth.events.TeleportWaiters;
import wealth.wealth.item.ModItems;
import wealth.wealth.pets.BigWolfPet;

/** The commands ModCommands registers, typed through the server. */
class ModCommandsTest {
    /**
     * method_9211 gives the source's server, and its method_3734 manager parses and runs the line
     * with the slash included. A bad line comes back as a message on the source, not as an
     * exception, as the refusal test at the end relies on.
     */
    private static void run(class_2168 source, String line) {
        source.method_9211().method_3734().method_44252(source, line);
    }

    /**
     * Takes the newest message and strips each § with the character after it, so formatting codes
     * don't break exact comparisons. An empty list throws IndexOutOfBoundsException.
     */
    private static String last(List<class_2561> messages) {
        return messages.get(messages.size() - 1).getString().replaceAll("§.", "");
    }

    /**
     * Unlike last, this matches a substring in any message without stripping § codes, so the text
     * sought must not span a formatting code.
     */
    private static boolean saw(class_3222 player, String text) {
        return player.messages.stream().anyMatch(m -> m.getString().contains(text));
    }

    /**
     * Joins the player, then passes its profile from method_7334 to method_14582 on the object
     * method_3760 returns. The operator-only commands in the tests below rely on this step.
     */
    private static class_3222 op(MinecraftServer server, String name) {
        class_3222 p = Host.join(server, name);
        server.method_3760().method_14582(p.method_7334());
        return p;
    }

    @Test
    void builderIsAppointedAndDismissedWhileOffline() throws Exception {
        MinecraftServer server = Host.server(true);
        class_3222 admin = op(server, "CmdAdmin");
        class_3222 target = Host.join(server, "CmdBuilder");
        UUID id = target.method_5667();
        Path world = server.method_27050(class_5218.field_24188);

        // While the target is online, add writes its UUID to builders.json in the world save root
        // and messages the target at once.
        run(admin.method_5671(), "/builder add CmdBuilder");
        assertTrue(Files.readString(world.resolve("builders.json")).contains(id.toString()));
        assertTrue(saw(target, "назначены на должность Строителя"));

        // Disconnecting first sends remove down its offline path. The reply promises an inventory
        // wipe at login, and the UUID goes to WipeQueue and wipe_queue.json. A FIRE notice for it
        // also lands in config/wealth/notifications.json under the method_3831 folder.
        server.disconnect(target);
        run(admin.method_5671(), "/builder remove CmdBuilder");
        assertEquals("CmdBuilder снят с должности строителя (оффлайн: инвентарь очистится при входе).", last(admin.messages));
        assertFalse(Files.readString(world.resolve("builders.json")).contains(id.toString()));
        assertTrue(WipeQueue.contains(id));
        assertTrue(Files.readString(world.resolve("wipe_queue.json")).contains(id.toString()));
        String notices = Files.readString(server.method_3831().resolve("config/wealth/notifications.json"));
        assertTrue(notices.contains(id.toString()) && notices.contains("FIRE"), notices);

        // The dismissal notice reaches the player only on this later join.
        class_3222 back = Host.join(server, "CmdBuilder");
        assertTrue(saw(back, "сняты с должности строителя"));
    }

    @Test
    void builderTurnsSurvivalOverrideOnAndOff() {
        MinecraftServer server = Host.server(true);
        class_3222 builder = Host.join(server, "CmdSurvivor");
        UUID id = builder.method_5667();
        class_3218 world = builder.method_51469();
        // The console does the appointing, so the builder can then run /builder survival itself.
        run(server.method_3739(), "/builder add CmdSurvivor");

        // With the argument 30 the override turns on and BuilderMask masks the same UUID, and off
        // clears both, so the two flags move together.
        run(builder.method_5671(), "/builder survival 30");
        assertTrue(SurvivalOverrideManager.isActive(world, id));
        assertTrue(BuilderMask.isMasked(id));

        run(builder.method_5671(), "/builder survival off");
        assertFalse(SurvivalOverrideManager.isActive(world, id));
        assertFalse(BuilderMask.isMasked(id));
    }

    @Test
    void maintenanceWindowRefusesNonOperatorLogins() throws Exception {
        MinecraftServer server = Host.server(true);
        class_3222 admin = op(server, "CmdMaintainer");
        try {
            // The reply confirms a window of 1 second, during which the non-operator join is
            // refused and Host.join returns null.
            run(admin.method_5671(), "/maintenance window 1 Плановые работы");
            assertEquals("Окно техработ открыто на 1 сек.", last(admin.messages));
            assertNull(Host.join(server, "CmdLatecomer"));
        } finally {
            // The sleep sits in finally so the window closes even when an assertion above fails.
            // 1100 ms leaves 100 ms past the 1 second window.
            Thread.sleep(1100); // let the window end for the other tests
        }
        // The same name gets in once the window is over, which shows the refusal lasts only as
        // long as the window.
        assertNotNull(Host.join(server, "CmdLatecomer"));
    }

    @Test
    void backupIsWrittenListedAndMarkedForRestore() throws Exception {
        MinecraftServer server = Host.server(true);
        class_2168 console = server.method_3739();
        Path world = server.method_27050(class_5218.field_24188);
        // The region file gives the zip an entry to check. The command writes
        // backups/spawn/backupspawn_1.zip, numbered 1 as the first spawn backup on this server.
        Files.createDirectories(world.resolve("region"));
        Files.writeString(world.resolve("region/r.0.0.mca"), "spawn region");

        run(console, "/backup spawn");
        Path zip = world.resolve("backups/spawn/backupspawn_1.zip");
        try (ZipFile z = new ZipFile(zip.toFile())) {
            assertNotNull(z.getEntry("region/r.0.0.mca"));
        }

        run(console, "/backup list spawn");
        assertEquals("Бэкапы (spawn): backupspawn_1.zip", last(console.messages));

        // restore spawn 1 writes the zip's path, relative to the world save, into restore.plan.
        // Only that file is checked here.
        run(console, "/backup restore spawn 1");
        assertEquals("backups/spawn/backupspawn_1.zip", Files.readString(world.resolve("restore.plan")));
    }

    @Test
    void claimedChunkKeepsStrangersOut() {
        MinecraftServer server = Host.server(true);
        class_3218 world = server.method_30002();
        class_3222 owner = Host.join(server, "CmdOwner");
        class_3222 resident = Host.join(server, "CmdResident");
        class_3222 stranger = Host.join(server, "CmdStranger");
        // 1000.5 and 1001 both fall in chunk 62 on x and z (1000 >> 4 = 62 and 1001 >> 4 = 62), so
        // the block lies in the chunk claimed around the owner.
        owner.method_5808(1000.5, 64, 1000.5, 0, 0);
        class_2338 block = new class_2338(1001, 64, 1001);

        run(owner.method_5671(), "/home claim");
        // The resident gets permission 1, the break bit, so its break goes through while the
        // stranger's is refused with a message. The null passed last is the block entity argument.
        run(owner.method_5671(), "/home add CmdResident 1");
        assertFalse(PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, stranger, block, world.method_8320(block), null));
        assertTrue(saw(stranger, "Чужой дом: ломать нельзя."));
        assertTrue(PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, resident, block, world.method_8320(block), null));
    }

    @Test
    void spawnCommandStartsTheWarmUp() {
        MinecraftServer server = Host.server(true);
        class_3222 player = Host.join(server, "CmdTraveller");

        // The position stored in TeleportWaiters under the UUID equals where the player still
        // stands, so the command starts a wait marked by TELEPORT_SPAWN instead of teleporting.
        run(player.method_5671(), "/spawn");

        assertTrue(player.method_6059(ModEffects.TELEPORT_SPAWN));
        assertEquals(player.method_19538(), TeleportWaiters.TELEPORT_WAITERS.get(player.method_5667()));
    }

    @Test
    void sukkahIsBuiltAroundTheOperator() {
        MinecraftServer server = Host.server(true);
        class_3222 admin = op(server, "CmdSukkahBuilder");
        admin.method_5808(2000.5, 64, 2000.5, 0, 0);
        class_3218 world = admin.method_51469();
        // The operator stands at 2000.5, 64, 2000.5, and a field_10155 block is set beforehand at
        // the corner 5 blocks off on x and z.
        world.method_8501(new class_2338(2005, 64, 2005), class_2246.field_10155.method_9564());

        run(admin.method_5671(), "/sukkah spruce");

        // After the command the operator's own block holds field_10155 and the corner 3 blocks up
        // holds field_9988. The block placed at the corner earlier is replaced by field_10124.
        assertEquals(class_2246.field_10155, world.method_8320(new class_2338(2000, 64, 2000)).method_26204());
        assertEquals(class_2246.field_9988, world.method_8320(new class_2338(2005, 67, 2005)).method_26204());
        assertEquals(class_2246.field_10124, world.method_8320(new class_2338(2005, 64, 2005)).method_26204());
    }

    @Test
    void lagThresholdIsSetAndShown() {
        MinecraftServer server = Host.server(true);
        class_2168 console = server.method_3739();

        // The threshold lives in LagTracker beyond this test, so the last line sets it to 100 for
        // later tests. Bare /lag reports it in milliseconds.
        run(console, "/lag threshold 250");
        assertEquals(250, LagTracker.getThreshold());
        run(console, "/lag");
        assertEquals("Порог лагов чанка: 250 мс.", last(console.messages));
        run(console, "/lag threshold 100");
    }

    @Test
    void moneyIsSetGivenAndShown() {
        MinecraftServer server = Host.server(true);
        class_2168 console = server.method_3739();
        class_3222 player = Host.join(server, "CmdRich");

        // set replaces the balance and give adds to it, 500 + 25 = 525, which the player's own
        // /money shows with the Gold suffix.
        run(console, "/money set CmdRich 500");
        run(console, "/money give CmdRich 25");
        assertEquals(525, MoneyManager.get(player));
        run(player.method_5671(), "/money");
        assertEquals("Баланс CmdRich: 525 Gold", last(player.messages));
    }

    @Test
    void bigWolfLevelIsSetByName() {
        MinecraftServer server = Host.server(true);
        class_3222 owner = Host.join(server, "CmdWolfOwner");
        // The pet item goes into the main hand and is used on the top face of the block under the
        // player's feet (method_24515, then method_10074). WolfPersistentMemory then maps the
        // owner's UUID to the new wolf's UUID, which method_14190 turns into the entity.
        owner.method_6122(class_1268.field_5808, new class_1799(ModItems.BIGWOLF_PET));
        class_2338 ground = owner.method_24515().method_10074();
        ModItems.BIGWOLF_PET.method_7884(new class_1838(owner, class_1268.field_5808,
                new class_3965(class_243.method_24953(ground), class_2350.field_11036, ground, false)));
        BigWolfPet wolf = (BigWolfPet) owner.method_51469().method_14190(WolfPersistentMemory.get(owner.method_5667()));

        // The console names the owner, then the level 5 and the experience 10.
        run(server.method_3739(), "/bigwolf CmdWolfOwner level 5 10");

        assertEquals(5, wolf.getLevel());
        assertEquals(10, wolf.getExp());
    }

    @Test
    void nonOperatorAndBadAmountAreRefused() {
        MinecraftServer server = Host.server(true);
        class_3222 player = Host.join(server, "CmdCheater");
        MoneyManager.set(player, 50);

        // For a player without operator rights, the give literal fails its requirement and is
        // skipped like a missing node. Parsing therefore ends with Unknown or incomplete command.
        run(player.method_5671(), "/money give CmdCheater 1000");
        assertTrue(last(player.messages).startsWith("Unknown or incomplete command"), last(player.messages));
        class_2168 console = server.method_3739();
        // The console passes the requirement, but -5 is below the argument's minimum of 0, so the
        // line fails before the command runs and the balance stays at 50.
        run(console, "/money set CmdCheater -5");
        assertTrue(last(console.messages).startsWith("Integer must not be less than 0"), last(console.messages));
        assertEquals(50, MoneyManager.get(player));
    }
}
