// Stand-in for Minecraft's Properties (class_2741): shared block state properties.
package net.minecraft;

public class class_2741 {
    // HORIZONTAL_AXIS: x or z (the nether portal's axis).
    public static final class_2754<class_2350.class_2351> field_12529 =
            class_2754.method_11849("axis", class_2350.class_2351.class, class_2350.class_2351.field_11048, class_2350.class_2351.field_11051);
}
