/*
 * Records per UUID from method_5667 whether a one-time use was spent: markUsed sets it, hasUsed
 * reads it, reset clears it. Entries stay in the static set until reset is called for that UUID.
 */
package wealth.wealth.utils;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_3222;

public final class AmphibianJumpManager {

    private static final Set<UUID> USED = new HashSet<>();

    public static boolean hasUsed(class_3222 p) {
        return USED.contains(p.method_5667());
    }

    public static void markUsed(class_3222 p) {
        USED.add(p.method_5667());
    }

    public static void reset(class_3222 p) {
        USED.remove(p.method_5667());
    }
}
