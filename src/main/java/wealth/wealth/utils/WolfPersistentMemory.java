/*
 * Keeps one wolf UUID per owner UUID in a concurrent in-memory map; remember replaces any earlier
 * entry and ignores nulls, and getAll returns a read-only view that reflects later changes.
 */
package wealth.wealth.utils;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;

public final class WolfPersistentMemory {

    private static final Map<UUID, UUID> MAP = new ConcurrentHashMap<>();

    private WolfPersistentMemory() {
    }

    public static void remember(UUID owner, UUID wolf) {
        if (owner != null && wolf != null) {
            MAP.put(owner, wolf);
        }
    }

    @Nullable
    public static UUID get(UUID owner) {
        // owner must not be null here or in clear, since ConcurrentHashMap throws
        // NullPointerException on a null key.
        return MAP.get(owner);
    }

    public static void clear(UUID owner) {
        MAP.remove(owner);
    }

    public static Map<UUID, UUID> getAll() {
        return Collections.unmodifiableMap(MAP);
    }
}
