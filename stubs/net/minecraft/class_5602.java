// Stand-in for Minecraft's EntityModelLayers (class_5602): the vanilla layer ids the mod reuses.
package net.minecraft;

public final class class_5602 {
    public static final class_5601 field_27636 = new class_5601(class_2960.method_60655("minecraft", "wolf"), "main");

    private class_5602() {
    }
}
