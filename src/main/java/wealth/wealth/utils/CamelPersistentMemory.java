/*
 * Static map from a player UUID to one remembered UUID. remember replaces any earlier value, clear
 * removes it, and getAll returns the live map, so changes made by callers change the stored state.
 */
package wealth.wealth.utils;

import java.util.HashMap;
import java.util.UUID;

public class CamelPersistentMemory {

    private static final HashMap<UUID, UUID> playerToCamel = new HashMap<>();

    public static void remember(UUID playerId, UUID camelId) {
        playerToCamel.put(playerId, camelId);
    }

    public static void clear(UUID playerId) {
        playerToCamel.remove(playerId);
    }

    public static HashMap<UUID, UUID> getAll() {
        return playerToCamel;
    }
}
