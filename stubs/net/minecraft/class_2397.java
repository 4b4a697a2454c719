// Stand-in for Minecraft's LeavesBlock (class_2397): leaves with distance (1..7, default 7) and persistent properties.
package net.minecraft;

public class class_2397 extends class_2248 {
    public static final class_2758 field_11199 = class_2758.method_11867("distance", 1, 7);
    public static final class_2746 field_11200 = class_2746.method_11825("persistent");

    public class_2397(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_11199, 7));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Unlike the game's leaves, no waterlogged property is added here.
        builder.method_11667(field_11199, field_11200);
    }
}
