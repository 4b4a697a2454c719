// Stand-in for Minecraft's Heightmap (class_2902) and its Type (class_2903): which blocks count for a column's top.
package net.minecraft;

public class class_2902 {
    public enum class_2903 {
        // MOTION_BLOCKING_NO_LEAVES: solid or fluid blocks, leaves excluded.
        field_13203;

        boolean counts(class_2680 state) {
            return (state.method_26204().isSolid() || !state.method_26227().method_15769())
                    && !(state.method_26204() instanceof class_2397);
        }
    }
}
