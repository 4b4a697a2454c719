// Stand-in for Minecraft's ChickenEntityRenderer (class_882): the vanilla renderer with the vanilla texture.
package net.minecraft;

public class class_882 extends class_927<class_1428, class_583<class_1428>> {

    public class_882(class_5617.class_5618 context) {
        super(context, new class_583<>(), 0.3F);
    }

    @Override
    public class_2960 method_3931(class_1428 entity) {
        return method_3892(entity);
    }

    public class_2960 method_3892(class_1428 entity) {
        return class_2960.method_60655("minecraft", "textures/entity/chicken.png");
    }
}
