// Stand-in for Minecraft's AbstractFireBlock (class_4770): fire, which needs a solid block below.
package net.minecraft;

public class class_4770 extends class_2248 {
    public class_4770(class_4970.class_2251 settings) {
        super(settings);
    }

    public static class_2680 method_24416(class_1924 world, class_2338 pos) {
        return class_2246.field_10036.method_9564();
    }

    @Override
    protected boolean method_9558(class_2680 state, class_1924 world, class_2338 pos) {
        class_2338 below = pos.method_10074();
        return world.method_8320(below).method_26206(world, below, class_2350.field_11036);
    }
}
