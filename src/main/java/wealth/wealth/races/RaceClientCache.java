package wealth.wealth.races;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Client-side race of every player the server has told this client about, keyed by UUID. The
 * RaceSyncPayload receiver writes it and renderers read it, so the map is concurrent.
 */
public final class RaceClientCache {
    private static final Map<UUID, Race> RACES = new ConcurrentHashMap<>();

    private RaceClientCache() {}

    public static void put(UUID uuid, Race race) {
        RACES.put(uuid, race);
    }

    /**
     * Returns null for a player whose race has not arrived yet.
     */
    public static Race get(UUID uuid) {
        return RACES.get(uuid);
    }
}
