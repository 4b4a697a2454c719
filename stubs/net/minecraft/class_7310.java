// Stand-in for Minecraft's AllayEntityRenderer (class_7310): the vanilla renderer with the vanilla texture.
package net.minecraft;

public class class_7310 extends class_927<class_7298, class_583<class_7298>> {

    public class_7310(class_5617.class_5618 context) {
        super(context, new class_583<>(), 0.4F);
    }

    @Override
    public class_2960 method_3931(class_7298 entity) {
        return method_42744(entity);
    }

    public class_2960 method_42744(class_7298 entity) {
        return class_2960.method_60655("minecraft", "textures/entity/allay/allay.png");
    }
}
