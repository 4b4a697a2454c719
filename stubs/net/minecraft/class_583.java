// Stand-in for Minecraft's EntityModel (class_583): pose state the renderer sets; posing and drawing do nothing.
package net.minecraft;

public class class_583<T extends class_1297> {
    public float field_3447;
    public boolean field_3449;
    public boolean field_3448 = true;

    protected class_583() {
    }

    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
    }

    public void method_2816(T entity, float limbAngle, float limbDistance, float tickDelta) {
    }

    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
    }

    public class_1921 method_23500(class_2960 texture) {
        return class_1921.method_23580(texture);
    }
}
