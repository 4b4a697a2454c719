/*
 * Tracks per-player expiry ticks for a temporary grant. grant sets or extends the expiry, isActive
 * checks it against the world's current time, and clear drops it.
 */
package wealth.wealth.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3218;

public class SurvivalOverrideManager {
    private static final Map<UUID, Long> UNTIL_TICK = new HashMap<>();
    public static void grant(class_3218 w, UUID uuid, int seconds) {
        long now = w.method_8510();
        // Seconds are converted to ticks at 20 per second; for example, now=1000 and seconds=5
        // give until=1100.
        long until = now + seconds * 20L;
        long prev = UNTIL_TICK.getOrDefault(uuid, 0L);
        // Taking the maximum means a shorter grant never cuts an existing longer one.
        UNTIL_TICK.put(uuid, Math.max(prev, until));
    }

    /** 检查是否还在生存放行期 */
    public static boolean isActive(class_3218 w, UUID uuid) {
        long now = w.method_8510();
        Long until = UNTIL_TICK.get(uuid);
        if (until == null) return false;
        // Expired entries are removed lazily, when they are checked.
        if (until <= now) { UNTIL_TICK.remove(uuid); return false; }
        return true;
    }

    /** 手动清除 */
    public static void clear(UUID uuid) {
        UNTIL_TICK.remove(uuid);
    }
}
