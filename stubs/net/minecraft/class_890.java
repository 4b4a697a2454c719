// Stand-in for Minecraft's DrownedEntityRenderer (class_890): the vanilla renderer with the vanilla texture.
package net.minecraft;

public class class_890 extends class_927<class_1551, class_583<class_1551>> {

    public class_890(class_5617.class_5618 context) {
        super(context, new class_583<>(), 0.5F);
    }

    @Override
    public class_2960 method_3931(class_1551 entity) {
        return class_2960.method_60655("minecraft", "textures/entity/zombie/drowned.png");
    }
}
