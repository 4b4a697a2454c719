/*
 * Holds a process-wide set of masked player UUIDs in a concurrent key set, so threads can call it
 * together; enabling twice changes nothing, and a null UUID throws NullPointerException.
 */
package wealth.roles;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class BuilderMask {
    private static final Set<UUID> MASKED = ConcurrentHashMap.newKeySet();
    public static void enable(UUID u){ MASKED.add(u); }
    public static void disable(UUID u){ MASKED.remove(u); }
    public static boolean isMasked(UUID u){ return MASKED.contains(u); }
    public static void clearAll(){ MASKED.clear(); }
}
