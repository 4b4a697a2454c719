// Stand-in for Minecraft's ProjectileUtil (class_1675): finds the entity a segment passes through.
package net.minecraft;

import java.util.function.Predicate;

public final class class_1675 {
    private class_1675() {
    }

    // Nearest entity in the box whose bounding box the segment start-end crosses.
    public static class_3966 method_18077(class_1937 world, class_1297 entity, class_243 start, class_243 end, class_238 box, Predicate<class_1297> predicate) {
        class_3966 best = null;
        double bestDistance = Double.MAX_VALUE;
        // Each candidate's box is tested as it is in this stub, unlike Minecraft, which first
        // grows every entity box by 0.3 before tracing the segment.
        for (class_1297 candidate : world.method_8390(class_1297.class, box, other -> other != entity && predicate.test(other))) {
            Double t = entryFraction(candidate.method_5829(), start, end);
            if (t != null) {
                class_243 point = start.method_1019(end.method_1019(start.method_1021(-1.0)).method_1021(t));
                double distance = t;
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new class_3966(candidate, point);
                }
            }
        }
        return best;
    }

    // Fraction along start-end where it enters the box, or null if it misses (slab test).
    private static Double entryFraction(class_238 box, class_243 start, class_243 end) {
        double[] from = {start.field_1352, start.field_1351, start.field_1350};
        double[] to = {end.field_1352, end.field_1351, end.field_1350};
        double[] min = {box.field_1323, box.field_1322, box.field_1321};
        double[] max = {box.field_1320, box.field_1325, box.field_1324};
        double enter = 0.0;
        double exit = 1.0;
        for (int axis = 0; axis < 3; axis++) {
            double delta = to[axis] - from[axis];
            if (Math.abs(delta) < 1.0E-9) {
                if (from[axis] < min[axis] || from[axis] > max[axis]) {
                    return null;
                }
                continue;
            }
            double t1 = (min[axis] - from[axis]) / delta;
            double t2 = (max[axis] - from[axis]) / delta;
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
            if (enter > exit) {
                return null;
            }
        }
        return enter;
    }
}
