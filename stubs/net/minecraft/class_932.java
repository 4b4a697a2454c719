// Stand-in for Minecraft's PigEntityRenderer (class_932): the vanilla renderer with the vanilla texture.
package net.minecraft;

public class class_932 extends class_927<class_1452, class_583<class_1452>> {

    public class_932(class_5617.class_5618 context) {
        super(context, new class_583<>(), 0.7F);
    }

    @Override
    public class_2960 method_3931(class_1452 entity) {
        return method_4087(entity);
    }

    public class_2960 method_4087(class_1452 entity) {
        return class_2960.method_60655("minecraft", "textures/entity/pig/pig.png");
    }
}
