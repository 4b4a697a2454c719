// Stand-in for Minecraft's TexturedRenderLayers (class_4722): the atlas ids the mod uses.
package net.minecraft;

public final class class_4722 {
    public static final class_2960 field_21708 = class_2960.method_60655("minecraft", "textures/atlas/signs.png");

    private class_4722() {
    }
}
