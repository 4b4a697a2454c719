// Stand-in for Minecraft's SkeletonEntityRenderer (class_946): the vanilla renderer with the vanilla texture.
package net.minecraft;

public class class_946<T extends class_1588> extends class_927<T, class_583<T>> {

    public class_946(class_5617.class_5618 context) {
        super(context, new class_583<>(), 0.5F);
    }

    @Override
    public class_2960 method_3931(T entity) {
        return method_4119(entity);
    }

    public class_2960 method_4119(T entity) {
        return class_2960.method_60655("minecraft", "textures/entity/skeleton/skeleton.png");
    }
}
