/*
 * Counts registered kills per player, keyed by the UUID from method_5667, and gives out copies of
 * the tally.
 */
package wealth.wealth;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3222;

public class EventKillTracker {
    private final Map<UUID, Integer> killCount = new HashMap<>();
    public void registerKill(class_3222 player) {
        UUID uuid = player.method_5667();
        // getOrDefault supplies 0, so the first kill for a UUID stores 1.
        killCount.put(uuid, killCount.getOrDefault(uuid, 0) + 1);
    }

    public Map<UUID, Integer> getKillCounts() {
        return new HashMap<>(killCount);
    }
    public void saveToFile() {

    }

    public void loadFromFile() {

    }
}
