/*
 * Defines square zones around a world's spawn position (method_43126), measured on X and Z only: a
 * wider spawn square and a narrower builder square. Only worlds whose method_27983 key is
 * class_1937.field_25179 or field_25180 have zones, and field_25180 gets the NETHER_ radii. For
 * any other key, every check returns false and clampOutsideBuilderZone returns the position
 * unchanged. Each check combines getCenter with getSpawnRadius or getBuilderRadius and compares
 * absolute per-axis offsets, so Y never matters.
 */
package wealth.wealth.utils;

import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

public class SpawnProtectionUtils {
    /**
     * Half-width in blocks: with the center at x=0, the square spans x from -400 to 400 inclusive,
     * which is 801 blocks.
     */
    public static final int SPAWN_PROTECTION_RADIUS = 400;
    public static final int BUILDER_RADIUS = 350;

    public static final int NETHER_SPAWN_PROTECTION_RADIUS = 200;
    public static final int NETHER_BUILDER_RADIUS = 150;

    private static class_2338 getCenter(class_3218 world) {
        return world.method_43126();
    }

    private static int getSpawnRadius(class_3218 world) {
        if (world.method_27983() == class_1937.field_25180)
            return NETHER_SPAWN_PROTECTION_RADIUS;
        if (world.method_27983() == class_1937.field_25179)
            return SPAWN_PROTECTION_RADIUS;
        // Other keys get 0, but every public method filters those keys out before reaching this
        // method.
        return 0;
    }

    private static int getBuilderRadius(class_3218 world) {
        if (world.method_27983() == class_1937.field_25180)
            return NETHER_BUILDER_RADIUS;
        if (world.method_27983() == class_1937.field_25179)
            return BUILDER_RADIUS;
        return 0;
    }
    public static boolean isInSpawnZone(class_3218 world, class_2338 pos) {
        return isInSpawnZoneAnyDim(world, pos);
    }

    public static boolean isInBuilderZone(class_3218 world, class_2338 pos) {
        return isInBuilderZoneAnyDim(world, pos);
    }

    /**
     * Widens the builder square by extra on each side. For example, builder radius 350 with extra
     * 16 accepts |dx| and |dz| up to 366, while a negative extra shrinks the square.
     */
    public static boolean isNearBuilderZone(class_3218 world, class_2338 pos, int extra) {
        if (world.method_27983() != class_1937.field_25179 &&
                world.method_27983() != class_1937.field_25180)
            return false;

        class_2338 center = getCenter(world);
        int radius = getBuilderRadius(world) + extra;

        return Math.abs(pos.method_10263() - center.method_10263()) <= radius &&
                Math.abs(pos.method_10260() - center.method_10260()) <= radius;
    }
    /**
     * Checks whether the chunk's block bounds overlap the spawn square. Both ends are inclusive,
     * so a chunk sharing even one edge column counts.
     */
    public static boolean chunkIntersectsSpawn(class_3218 world, class_1923 ch) {
        if (world.method_27983() != class_1937.field_25179 &&
                world.method_27983() != class_1937.field_25180)
            return false;

        class_2338 c = getCenter(world);
        int s = getSpawnRadius(world);

        // считаем квадрат спавн-зоны
        int minX = c.method_10263() - s;
        int maxX = c.method_10263() + s;
        int minZ = c.method_10260() - s;
        int maxZ = c.method_10260() + s;

        // границы чанка 16×16
        int cMinX = ch.method_8326();
        int cMaxX = ch.method_8327();
        int cMinZ = ch.method_8328();
        int cMaxZ = ch.method_8329();

        // Two ranges overlap when each one starts no later than the other ends. For example, with
        // minX=-400, a chunk at -416..-401 has cMaxX=-401, which is below -400, so there is no
        // overlap.
        boolean overlapX = (cMaxX >= minX) && (cMinX <= maxX);
        boolean overlapZ = (cMaxZ >= minZ) && (cMinZ <= maxZ);

        return overlapX && overlapZ;
    }

    public static boolean isInSpawnZoneAnyDim(class_3218 world, class_2338 pos) {
        if (world.method_27983() != class_1937.field_25179 && world.method_27983() != class_1937.field_25180)
            return false;

        class_2338 center = getCenter(world);
        int radius = getSpawnRadius(world);

        return Math.abs(pos.method_10263() - center.method_10263()) <= radius &&
                Math.abs(pos.method_10260() - center.method_10260()) <= radius;
    }

    public static boolean isInBuilderZoneAnyDim(class_3218 world, class_2338 pos) {
        if (world.method_27983() != class_1937.field_25179 && world.method_27983() != class_1937.field_25180)
            return false;

        class_2338 center = getCenter(world);
        int radius = getBuilderRadius(world);

        return Math.abs(pos.method_10263() - center.method_10263()) <= radius &&
                Math.abs(pos.method_10260() - center.method_10260()) <= radius;
    }

    /**
     * Moves a position inside the builder square one block past its nearest edge and keeps Y; a
     * position already outside comes back as the same object.
     */
    public static class_2338 clampOutsideBuilderZone(class_3218 world, class_2338 pos) {
        if (world.method_27983() != class_1937.field_25179 && world.method_27983() != class_1937.field_25180) {
            return pos;
        }

        class_2338 c = getCenter(world);
        int r = getBuilderRadius(world);

        int minX = c.method_10263() - r;
        int maxX = c.method_10263() + r;

        int minZ = c.method_10260() - r;
        int maxZ = c.method_10260() + r;

        int x = pos.method_10263();
        int z = pos.method_10260();

        if (x >= minX && x <= maxX && z >= minZ && z <= maxZ) {

            int toLeft   = x - minX;
            int toRight  = maxX - x;
            int toTop    = z - minZ;
            int toBottom = maxZ - z;

            // Ties go to the first match in left, right, top, bottom order. With center 0, r=350,
            // x=340 and z=0, toRight=10 is the smallest distance, so x becomes 351.
            int smallest = Math.min(Math.min(toLeft, toRight), Math.min(toTop, toBottom));

            if (smallest == toLeft)        x = minX - 1;
            else if (smallest == toRight)  x = maxX + 1;
            else if (smallest == toTop)    z = minZ - 1;
            else                            z = maxZ + 1;

            return new class_2338(x, pos.method_10264(), z);
        }

        return pos;
    }
}
