/*
 * Enables MaintenanceGate with the reason and announces the delay, then counts down on a daemon
 * thread. That thread passes every action that touches players or chat to server.execute. After
 * the countdown it can disconnect every online player, then runs the supplied task, and finally
 * disables the gate and announces the reopening.
 */
package wealth.wealth.utils;

import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** Запускает отложенную таску с обратным отсчётом; сама таска выполняется на главном потоке сервера. */
public final class MaintenanceRunner {
    private MaintenanceRunner() {}

    public static void runWithCountdown(
            MinecraftServer server,
            int seconds,
            String reason,
            boolean kickAll,
            ServerTask taskOnMainThread
    ) {
        MaintenanceGate.enable(reason);
        MaintenanceGate.broadcast(server,
                "§6[Техработы] §fЧерез §e" + seconds + "§f сек. сервер станет недоступен. Причина: §7" + reason);

        Thread t = new Thread(() -> {
            try {
                // A seconds value of 0 or less skips the loop, so the kick and the task are queued
                // right away.
                for (int left = seconds; left > 0; left--) {
                    int sec = left;
                    // With seconds = 90, reminders go out at 60, 30, 10 and each second from 5
                    // down to 1; counts above 60 appear only in the first broadcast.
                    if (sec == 60 || sec == 30 || sec == 10 || sec <= 5) {
                        server.execute(() -> MaintenanceGate.broadcast(server, "§6[Техработы] §fОсталось §e" + sec + "§f сек."));
                    }
                    Thread.sleep(1000L);
                }

                if (kickAll) {
                    server.execute(() -> {
                        for (class_3222 p : server.method_3760().method_14571()) {
                            p.field_13987.method_52396(class_2561.method_43470("§c" + reason));
                        }
                    });
                }

                // Queued after the kick block, so on the main thread it runs after that block. A
                // task exception is printed and announced in chat, and the finally block still
                // tries to reopen.
                server.execute(() -> {
                    try {
                        taskOnMainThread.run(server);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MaintenanceGate.broadcast(server, "§c[Техработы] Ошибка: " + e.getMessage());
                    } finally {
                        if (!Thread.currentThread().isInterrupted()) {
                            MaintenanceGate.disable();
                            MaintenanceGate.broadcast(server, "§aТехработы завершены. Сервер открыт.");
                        }
                    }
                });
            } catch (InterruptedException ignored) {}
        }, "Wealth-MaintenanceRunner");
        t.setDaemon(true);
        t.start();
    }

    @FunctionalInterface
    public interface ServerTask { void run(MinecraftServer server) throws Exception; }
}
