// Stand-in for Minecraft's CowEntityRenderer (class_884): the vanilla renderer with the vanilla texture.
package net.minecraft;

public class class_884 extends class_927<class_1430, class_583<class_1430>> {

    public class_884(class_5617.class_5618 context) {
        super(context, new class_583<>(), 0.7F);
    }

    @Override
    public class_2960 method_3931(class_1430 entity) {
        return method_3895(entity);
    }

    public class_2960 method_3895(class_1430 entity) {
        return class_2960.method_60655("minecraft", "textures/entity/cow/cow.png");
    }
}
