// Stand-in for Minecraft's ModelTransform (class_5603): a part's pivot point.
package net.minecraft;

/**
 * Keeps only a pivot; the game's type also holds pitch, yaw and roll.
 */
public final class class_5603 {
    private final float pivotX;
    private final float pivotY;
    private final float pivotZ;

    private class_5603(float pivotX, float pivotY, float pivotZ) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.pivotZ = pivotZ;
    }

    public static class_5603 method_32090(float pivotX, float pivotY, float pivotZ) {
        return new class_5603(pivotX, pivotY, pivotZ);
    }

    @Override
    public String toString() {
        return "pivot(" + pivotX + ", " + pivotY + ", " + pivotZ + ")";
    }
}
