// Stand-in for Minecraft's HopperBlock (class_2377): a block with a facing property (down or sideways).
package net.minecraft;

public class class_2377 extends class_2248 {
    public static final class_2753 field_11129 = class_2753.method_11845("facing",
            class_2350.field_11033, class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034);

    public class_2377(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11129);
    }
}
