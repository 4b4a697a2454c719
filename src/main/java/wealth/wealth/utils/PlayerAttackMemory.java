/*
 * Remembers, per player UUID, one target and the world time when it was stored, in two maps kept
 * in step by remember and clear. get returns the target only while it still passes its checks, and
 * otherwise clears both entries for that player, so stale entries are removed lazily.
 */
package wealth.wealth.utils;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1309;
import net.minecraft.class_1937;

import org.jetbrains.annotations.Nullable;

public final class PlayerAttackMemory {

    /**
     * Weak references do not keep a remembered entity in memory; once it is collected, get sees
     * null and clears the entry.
     */
    private static final Map<UUID, WeakReference<class_1309>> TARGET = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> TIME = new ConcurrentHashMap<>();

    private static final long TTL_TICKS = 20L * 3L; // 3 секунды

    public static void remember(UUID player, class_1309 target) {
        TARGET.put(player, new WeakReference<>(target));
        TIME.put(player, target.method_37908().method_8510());
    }

    @Nullable
    public static class_1309 get(UUID player, class_1937 world) {
        WeakReference<class_1309> ref = TARGET.get(player);
        if (ref == null) return null;

        class_1309 t = ref.get();
        if (t == null || !t.method_5805() || t.method_37908() != world) {
            clear(player);
            return null;
        }

        Long ts = TIME.get(player);
        // Expiry uses a strict greater-than on world time: a target stored at 1000 is still
        // returned at 1060 (difference 60), but at 1061 it is cleared.
        if (ts == null || world.method_8510() - ts > TTL_TICKS) {
            clear(player);
            return null;
        }

        return t;
    }

    public static void clear(UUID player) {
        TARGET.remove(player);
        TIME.remove(player);
    }
}
