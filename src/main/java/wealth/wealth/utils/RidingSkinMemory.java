/*
 * Keeps a static, unsynchronized HashMap from player UUID to a skin class_2960 that every caller
 * shares; get never returns null, because a UUID with no entry falls back to a fixed "wealth"
 * benadam texture.
 */
package wealth.wealth.utils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2960;

public class RidingSkinMemory {
    private static final Map<UUID, class_2960> map = new HashMap<>();

    public static void set(UUID uuid, class_2960 skin) {
        map.put(uuid, skin);
    }

    public static void remove(UUID uuid) {
        map.remove(uuid);
    }

    public static boolean has(UUID uuid) {
        return map.containsKey(uuid);
    }

    public static class_2960 get(UUID uuid) {
        // fallback к дефолтному скину, если нет записи
        return map.getOrDefault(
                uuid,
                class_2960.method_60655("wealth", "textures/entity/benadam.png")
        );
    }

    /**
     * Returns the map's live entry view rather than a copy, so later set or remove calls show
     * through it.
     */
    public static Collection<Map.Entry<UUID, class_2960>> getAll() {
        return map.entrySet();
    }
}
