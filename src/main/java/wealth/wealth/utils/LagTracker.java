/*
 * Times paired start/stop calls keyed by position, and worldTickStart/worldTickEnd keyed by world,
 * then sends slow results through DiscordWebhook. Position timings at or above the adjustable
 * threshold (default 100 ms) are also kept in a list of the last ten messages. World ticks use a
 * fixed 150 ms limit and are not stored.
 */
package wealth.wealth.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

public class LagTracker {
    private static final Map<class_1923, Long> STARTS = new HashMap<>();
    private static final Map<class_5321<class_1937>, Long> WORLD_TICK_START = new HashMap<>();
    private static final List<String> LAST_LAGS = new ArrayList<>();

    private static int THRESHOLD_MS = 100;

    public static void start(class_1923 pos) {
        STARTS.put(pos, System.nanoTime());
    }

    public static void worldTickStart(class_3218 world) {
        WORLD_TICK_START.put(world.method_27983(), System.nanoTime());
    }

    public static void worldTickEnd(class_3218 world) {
        long start = WORLD_TICK_START.getOrDefault(world.method_27983(), 0L);
        long duration = System.nanoTime() - start;
        // Integer division truncates, so 149.9 ms worth of nanoseconds gives 149, which stays
        // below the 150 ms report limit.
        int ms = (int) (duration / 1_000_000);

        if (ms >= 150) {
            String color = ms < 300 ? "🟠" : "🔴";
            String msg = String.format("%s Лаг тика мира: `%s` — `%d мс`",
                    color, world.method_27983().method_29177().method_12832(), ms);
            DiscordWebhook.send(msg);
        }
    }

    public static void stop(class_1923 pos, class_3218 world) {
        long start = STARTS.getOrDefault(pos, 0L);
        long duration = System.nanoTime() - start;
        int ms = (int) (duration / 1_000_000);

        if (ms >= THRESHOLD_MS) {
            // With the default threshold, 120 ms is yellow, 200 ms orange, and 300 ms or more red.
            String color = ms < 150 ? "🟡" : ms < 300 ? "🟠" : "🔴";

            List<String> playersInChunk = new ArrayList<>();
            for (class_3222 player : world.method_18456()) {
                // Builds a key of the same type as pos from the player's block position, and the
                // player is listed only when it equals the timed key.
                class_1923 playerChunk = new class_1923(
                        class_1923.method_8325(class_1923.method_37232(player.method_24515())),
                        class_1923.method_8332(class_1923.method_37232(player.method_24515()))
                );
                if (playerChunk.equals(pos)) {
                    playersInChunk.add(player.method_5477().getString());
                }
            }

            String playersText = playersInChunk.isEmpty() ? "— никто" : String.join(", ", playersInChunk);
            String msg = String.format("%s Лаг чанка: `%d, %d` (%s) — `%d мс`\n👤 Игроки в чанке: %s",
                    color, pos.field_9181, pos.field_9180, world.method_27983().method_29177().method_12832(), ms, playersText);
            DiscordWebhook.send(msg);

            synchronized (LAST_LAGS) {
                // Inserting at index 0 and then removing index 10 keeps at most ten messages,
                // newest first.
                LAST_LAGS.add(0, msg);
                if (LAST_LAGS.size() > 10) LAST_LAGS.remove(10);
            }
        }
    }

    public static int getThreshold() {
        return THRESHOLD_MS;
    }

    public static void setThreshold(int ms) {
        // Zero or negative input becomes 1, so setThreshold(-5) leaves THRESHOLD_MS at 1.
        THRESHOLD_MS = ms <= 0 ? 1 : ms;
    }

    public static List<String> getLastLags() {
        synchronized (LAST_LAGS) {
            return new ArrayList<>(LAST_LAGS);
        }
    }
}
