// Stand-in for Minecraft's ParticleTypes (class_2398): the vanilla particles the mod spawns.
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_11230 = new class_2400(false) {
    };
    public static final class_2400 field_23114 = new class_2400(false) {
    };
    public static final class_2400 field_22246 = new class_2400(false) {
    };

    private class_2398() {
    }
}
