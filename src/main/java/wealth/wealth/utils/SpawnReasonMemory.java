/*
 * Records the class_3730 reason given for each class_1297 in a static WeakHashMap, so an entry
 * lapses once its entity is no longer strongly reachable. remember ignores nulls, get returns null
 * for unknown entities, and isSpawner treats a null reason as false.
 */
package wealth.wealth.utils;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_3730;

public final class SpawnReasonMemory {
    private SpawnReasonMemory() {}

    private static final Map<class_1297, class_3730> REASONS = new WeakHashMap<>();

    public static void remember(class_1297 entity, class_3730 reason) {
        if (entity == null || reason == null) {
            return;
        }
        REASONS.put(entity, reason);
    }

    public static class_3730 get(class_1297 entity) {
        return REASONS.get(entity);
    }

    public static void forget(class_1297 entity) {
        REASONS.remove(entity);
    }

    public static boolean isSpawner(class_3730 reason) {
        return reason != null && class_3730.method_54986(reason);
    }

}
