// Stand-in for Minecraft's WolfEntityModel (class_624): its wolf-typed pose hooks back the generic ones.
package net.minecraft;

/**
 * Both wolf-typed pose hooks are empty, so this model never poses a wolf, unlike the game's model.
 */
public class class_624<T extends class_1493> extends class_583<T> {
    private final class_630 root;

    public class_624(class_630 root) {
        this.root = root;
    }

    public void method_17133(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
    }

    public void method_17131(T entity, float limbAngle, float limbDistance, float tickDelta) {
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        method_17133(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
    }

    @Override
    public void method_2816(T entity, float limbAngle, float limbDistance, float tickDelta) {
        method_17131(entity, limbAngle, limbDistance, tickDelta);
    }
}
