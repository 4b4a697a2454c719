// Stand-in for Minecraft's CreeperEntityRenderer (class_887): the vanilla renderer with the vanilla texture.
package net.minecraft;

public class class_887 extends class_927<class_1548, class_583<class_1548>> {

    public class_887(class_5617.class_5618 context) {
        super(context, new class_583<>(), 0.5F);
    }

    @Override
    public class_2960 method_3931(class_1548 entity) {
        return method_3899(entity);
    }

    public class_2960 method_3899(class_1548 entity) {
        return class_2960.method_60655("minecraft", "textures/entity/creeper/creeper.png");
    }
}
