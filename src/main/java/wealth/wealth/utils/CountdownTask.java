/*
 * Runs at most one countdown on the server tick. start stores seconds times 20 ticks and a finish
 * task; tick counts down once per server tick, broadcasts at 60, 30 and 10 seconds and at each
 * second from 5 down, then passes the task to server.execute. tick only runs after register, which
 * is called once.
 */
package wealth.wealth.utils;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

public final class CountdownTask {
    private CountdownTask() {}

    private static volatile boolean running = false;
    private static int ticksLeft = 0;
    private static int lastAnnouncedSec = Integer.MIN_VALUE;
    private static Runnable onFinish = null;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(CountdownTask::tick);
    }

    public static synchronized boolean isRunning() {
        return running;
    }

    public static synchronized void start(MinecraftServer server, int seconds, Runnable finishTask) {
        // A second start while one is running is ignored, so the first task and time stay.
        if (running) return;

        running = true;
        // 30 seconds gives 600 ticks; the task runs when ticksLeft drops below zero, 601 ticks
        // after start.
        ticksLeft = seconds * 20;
        // Reset so the new countdown can announce a second value the previous one ended on.
        lastAnnouncedSec = Integer.MIN_VALUE;
        onFinish = finishTask;

        MaintenanceManager.broadcast(server, "§6[Техработы] §fЧерез §e" + seconds + "§f сек. начнутся работы.");
    }

    private static void tick(MinecraftServer server) {
        if (!running) return;

        ticksLeft--;
        if (ticksLeft < 0) {
            Runnable task;
            // The task is taken and the state cleared under the class lock, so start cannot
            // interleave; once running is false a new start is accepted at once.
            synchronized (CountdownTask.class) {
                task = onFinish;
                running = false;
                onFinish = null;
            }
            if (task != null) server.execute(task);
            return;
        }

        // Оставшиеся секунды с округлением вверх
        int sec = (ticksLeft + 19) / 20;

        // lastAnnouncedSec stops one second from being sent on each of its 20 ticks; 5 down to 0
        // each announce once, 0 on the last tick before the finish.
        if (sec != lastAnnouncedSec && (sec == 60 || sec == 30 || sec == 10 || sec <= 5)) {
            lastAnnouncedSec = sec;
            MaintenanceManager.broadcast(server, "§6[Техработы] §fОсталось §e" + sec + "§f сек.");
        }
    }
}
