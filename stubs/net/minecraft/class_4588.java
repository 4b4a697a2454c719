// Stand-in for Minecraft's VertexConsumer (class_4588): every call returns the consumer; nothing is drawn.
package net.minecraft;

import org.joml.Matrix4f;

public interface class_4588 {
    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        return this;
    }

    /**
     * Abstract in Minecraft's interface, where implementations record the colour.
     */
    default class_4588 method_1336(int red, int green, int blue, int alpha) {
        return this;
    }

    default class_4588 method_22913(float u, float v) {
        return this;
    }

    default class_4588 method_22922(int overlay) {
        return this;
    }

    default class_4588 method_60803(int light) {
        return this;
    }

    default class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
        return this;
    }
}
