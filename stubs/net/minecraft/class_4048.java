// Stand-in for Minecraft's EntityDimensions (class_4048): width, height and eye height of an entity.
package net.minecraft;

public final class class_4048 {
    private final float width;
    private final float height;
    private final float eyeHeight;
    private final boolean fixed;

    class_4048(float width, float height, float eyeHeight, boolean fixed) {
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
        this.fixed = fixed;
    }

    public static class_4048 method_18385(float width, float height) {
        return new class_4048(width, height, height * 0.85f, false);
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    float eyeHeight() {
        return eyeHeight;
    }

    /**
     * Scales only width, height and eye height; Minecraft's also scales the entity's attachment
     * points, which this stub lacks.
     */
    class_4048 scaled(float factor) {
        return fixed || factor == 1.0f ? this : new class_4048(width * factor, height * factor, eyeHeight * factor, false);
    }

    @Override
    public String toString() {
        return "EntityDimensions[" + width + " x " + height + "]";
    }
}
