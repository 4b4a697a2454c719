/*
 * Spawn-area checks used around portals. A position counts as protected when it lies in either the
 * spawn zone or the builder zone in any dimension. One method tests a square of columns around a
 * point. Another searches the point-of-interest store within 512 blocks of world spawn for portal
 * blocks that lie inside the world border and the protected area, and picks the one closest to a
 * given position.
 */
package wealth.wealth.utils;

import java.util.Comparator;
import java.util.Optional;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_2741;
import net.minecraft.class_2784;
import net.minecraft.class_3218;
import net.minecraft.class_4153;
import net.minecraft.class_4156;
import net.minecraft.class_7477;

public final class PortalRules {
    private static final int SPAWN_PORTAL_SCAN_RADIUS = 512;

    private PortalRules() {}

    public static boolean isProtectedSpawnArea(class_3218 world, class_2338 pos) {
        return SpawnProtectionUtils.isInSpawnZoneAnyDim(world, pos)
                || SpawnProtectionUtils.isInBuilderZoneAnyDim(world, pos);
    }

    public static boolean isNearProtectedSpawnArea(class_3218 world, class_2338 center, int radius) {
        // Tests every position of a (2*radius+1) square at the center's height only. Radius 2
        // tests 25 positions, and a negative radius tests none and returns false.
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                class_2338 p = center.method_10069(dx, 0, dz);
                if (isProtectedSpawnArea(world, p)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static Optional<class_2338> findNearestPortalInsideSpawnArea(
            class_3218 world,
            class_2338 near,
            class_2784 border
    ) {
        class_2338 spawn = world.method_43126();
        class_4153 poi = world.method_19494();

        // Prepares the point-of-interest data within the scan radius around spawn before it is
        // queried below.
        poi.method_22439(world, spawn, SPAWN_PORTAL_SCAN_RADIUS);

        // The search is centered on world spawn, not on near. near only decides which match wins.
        return poi.method_22383(
                        type -> type.method_40225(class_7477.field_39295),
                        spawn,
                        SPAWN_PORTAL_SCAN_RADIUS,
                        class_4153.class_4155.field_18489
                )
                .map(class_4156::method_19141)
                .filter(border::method_11952)
                .filter(p -> world.method_8320(p).method_27852(class_2246.field_10316))
                .filter(p -> world.method_8320(p).method_28498(class_2741.field_12529))
                .filter(p -> isProtectedSpawnArea(world, p))
                .min(Comparator.comparingDouble((class_2338 p) -> p.method_10262(near))
                        .thenComparingInt(class_2382::method_10264));
    }

    public static boolean hasAnyPortalInsideSpawnArea(class_3218 world) {
        // Uses spawn as the reference point and the world's own border. Returns true if at least
        // one portal qualifies.
        return findNearestPortalInsideSpawnArea(world, world.method_43126(), world.method_8621()).isPresent();
    }
}
