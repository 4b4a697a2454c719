/*
 * Shared map from player UUID to a target position; the concurrent map allows use from several
 * threads but rejects null keys and values.
 */
package wealth.wealth.events;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_243;

public class TeleportWaiters {
    /**
     * UUID игрока и целевые координаты.
     */
    public static final Map<UUID, class_243> TELEPORT_WAITERS = new ConcurrentHashMap<>();
}
