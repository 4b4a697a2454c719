// Stand-in for Minecraft's SheepEntityRenderer (class_941): the vanilla renderer with the vanilla texture.
package net.minecraft;

public class class_941 extends class_927<class_1472, class_583<class_1472>> {

    public class_941(class_5617.class_5618 context) {
        super(context, new class_583<>(), 0.7F);
    }

    @Override
    public class_2960 method_3931(class_1472 entity) {
        return method_4106(entity);
    }

    public class_2960 method_4106(class_1472 entity) {
        return class_2960.method_60655("minecraft", "textures/entity/sheep/sheep.png");
    }
}
