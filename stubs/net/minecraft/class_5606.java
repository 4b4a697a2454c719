// Stand-in for Minecraft's ModelPartBuilder (class_5606): collects cuboids with their texture offsets.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Each cuboid is stored with the texture offset set by the latest method_32101 call.
 */
public final class class_5606 {
    private final List<float[]> cuboids = new ArrayList<>();
    private int u;
    private int v;

    private class_5606() {
    }

    public static class_5606 method_32108() {
        return new class_5606();
    }

    public class_5606 method_32101(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    public class_5606 method_32097(float offsetX, float offsetY, float offsetZ, float sizeX, float sizeY, float sizeZ) {
        cuboids.add(new float[] {u, v, offsetX, offsetY, offsetZ, sizeX, sizeY, sizeZ});
        return this;
    }
}
