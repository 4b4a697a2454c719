/*
 * Per-thread snapshot of a player, taken by set: their UUID, whether they have permission level 2,
 * and whether they stood in the spawn or builder zone at that moment. The values stay on the
 * thread until clear is called, so code running later on the same thread can read them. A thread
 * that skips clear keeps the old values for its next use.
 */
package wealth.wealth.utils;

import java.util.UUID;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class PortalTravelerContext {
    private PortalTravelerContext() {}

    private static final ThreadLocal<UUID> PLAYER_UUID = new ThreadLocal<>();
    private static final ThreadLocal<Boolean> PLAYER_OP = ThreadLocal.withInitial(() -> Boolean.FALSE);
    private static final ThreadLocal<Boolean> SOURCE_WAS_SPAWN_ZONE = ThreadLocal.withInitial(() -> Boolean.FALSE);

    public static void set(class_3222 player) {
        if (player == null) {
            // A null player resets all three values, so the getters then return null, false and
            // false.
            clear();
            return;
        }

        PLAYER_UUID.set(player.method_5667());
        // Permission level 2 is checked once, here, and the result is cached for later reads on
        // this thread.
        PLAYER_OP.set(player.method_5687(2));

        class_3218 world = player.method_51469();
        class_2338 pos = player.method_24515();

        // Same test as PortalRules.isProtectedSpawnArea, taken at the player's current block
        // position.
        boolean sourceWasSpawn =
                SpawnProtectionUtils.isInSpawnZoneAnyDim(world, pos)
                        || SpawnProtectionUtils.isInBuilderZoneAnyDim(world, pos);

        SOURCE_WAS_SPAWN_ZONE.set(sourceWasSpawn);
    }

    public static UUID getPlayerUuid() {
        return PLAYER_UUID.get();
    }

    public static boolean isOperator() {
        return Boolean.TRUE.equals(PLAYER_OP.get());
    }

    public static boolean sourceWasSpawnZone() {
        return Boolean.TRUE.equals(SOURCE_WAS_SPAWN_ZONE.get());
    }

    public static void clear() {
        PLAYER_UUID.remove();
        PLAYER_OP.remove();
        SOURCE_WAS_SPAWN_ZONE.remove();
    }
}
