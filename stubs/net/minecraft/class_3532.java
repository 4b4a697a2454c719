// Stand-in for Minecraft's MathHelper (class_3532): small float and int helpers.
package net.minecraft;

public final class class_3532 {
    private class_3532() {
    }

    /**
     * Uses exact Math.sin and Math.cos, unlike Minecraft, which reads both from a precomputed
     * table, so results can differ slightly.
     */
    public static float method_15374(float radians) {
        return (float) Math.sin(radians);
    }

    public static float method_15362(float radians) {
        return (float) Math.cos(radians);
    }

    public static int method_15384(double value) {
        return (int) Math.ceil(value);
    }

    public static int method_15386(float value) {
        return (int) Math.ceil(value);
    }

    public static int method_15340(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    // Wraps an angle into [-180, 180).
    public static float method_15393(float degrees) {
        float f = degrees % 360.0F;
        if (f >= 180.0F) {
            f -= 360.0F;
        }
        if (f < -180.0F) {
            f += 360.0F;
        }
        return f;
    }

    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    // Interpolates along the shorter way round the circle.
    public static float method_17821(float delta, float start, float end) {
        return start + delta * method_15393(end - start);
    }
}
