/*
 * Exercises gates that act on joins and on ticks, each on a dedicated server. The tests cover a
 * login refused for the admin name, a maintenance window that keeps non-operators out until it
 * expires, a runner that closes the gate, kicks online players, runs its task and reopens, and a
 * countdown that announces seconds and runs its task once. Joins go through the host, and a
 * refused join shows up either as a null player or as a disconnect reason on the connection.
 */
package wealth.wealth.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;

/** The login and server gates the initializer registers: admin address lock, maintenance window, gate and runner, countdown. */
class GatesTest {
    private static boolean saw(class_3222 player, String text) {
        return player.messages.stream().map(m -> m.getString().replaceAll("§.", "")).anyMatch(m -> m.contains(text));
    }

    @Test
    void adminNameIsRefusedFromAnUnlistedAddress() {
        // ADMIN is refused at login from an address not on its list, while admins, a different
        // name, gets in.
        MinecraftServer server = Host.server(true);
        class_3222 admin = Host.join(server, "ADMIN");
        class_3222 player = Host.join(server, "admins");

        // A refusal leaves a disconnect reason on the connection and no player with that UUID in
        // the player list.
        assertNotNull(admin.field_13987.disconnectReason);
        assertNull(server.method_3760().method_14602(admin.method_5667()));
        assertNull(player.field_13987.disconnectReason);
    }

    @Test
    void maintenanceWindowLetsOnlyOperatorsInUntilItEnds() throws Exception {
        MinecraftServer server = Host.server(true);
        class_3222 online = Host.join(server, "Worker");
        class_3222 op = Host.join(server, "Boss");
        // Boss is made an operator and then leaves, so the return below tests a join during the
        // window rather than a player who stayed online.
        server.method_3760().method_14582(op.method_7334());
        server.disconnect(op);

        // A one-second window kicks the online non-operator, with the reason prefixed by the red
        // colour code.
        MaintenanceWindow.open(server, 1, "Работы");
        assertEquals("§cРаботы", online.field_13987.disconnectReason.getString());
        // A non-operator who tries to join during the window gets no player at all.
        assertNull(Host.join(server, "Late"));
        class_3222 back = Host.join(server, "Boss");
        assertNotNull(back);

        // Sleeping past the one second and then ticking lets the server see that the window ended
        // and announce it to the operator.
        Thread.sleep(1100);
        server.tick();
        assertFalse(MaintenanceWindow.isActive());
        assertTrue(saw(back, "Окно завершено"));
        assertNotNull(Host.join(server, "Late"));
    }

    @Test
    void runnerClosesTheGateKicksEveryoneRunsItsTaskAndReopens() throws Exception {
        MinecraftServer server = Host.server(true);
        class_3222 online = Host.join(server, "Stayer");
        CountDownLatch ran = new CountDownLatch(1);

        MaintenanceRunner.runWithCountdown(server, 1, "Бэкап", true, s -> ran.countDown());
        // Once the runner starts, a new join is refused with the reason plus a come-back-later
        // suffix.
        assertEquals("§cБэкап. Зайди попозже.", Host.join(server, "Latecomer").field_13987.disconnectReason.getString());

        assertTrue(ran.await(10, TimeUnit.SECONDS));
        // Polls up to 100 times at 20 ms, about two seconds, for the gate to reopen after the
        // task.
        for (int i = 0; i < 100 && MaintenanceGate.isActive(); i++) Thread.sleep(20);
        assertFalse(MaintenanceGate.isActive());
        // A player who was online when the gate closed is kicked with the bare reason.
        assertEquals("§cБэкап", online.field_13987.disconnectReason.getString());
        assertNull(Host.join(server, "Returner").field_13987.disconnectReason);
    }

    @Test
    void countdownAnnouncesAndRunsItsTaskOnce() {
        MinecraftServer server = Host.server(true);
        class_3222 player = Host.join(server, "Listener");
        AtomicInteger runs = new AtomicInteger();

        CountdownTask.start(server, 2, runs::incrementAndGet);
        // A second start while the first countdown is running is ignored, so its 9-second
        // announcement never appears.
        CountdownTask.start(server, 9, runs::incrementAndGet); // ignored while running
        // 60 ticks, three seconds at 20 ticks a second, outlast the 2-second countdown.
        for (int i = 0; i < 60; i++) server.tick();

        assertEquals(1, runs.get());
        assertFalse(CountdownTask.isRunning());
        assertTrue(saw(player, "Через 2 сек."));
        assertTrue(saw(player, "Осталось 1 сек."));
        assertFalse(saw(player, "Через 9 сек."));
    }
}
