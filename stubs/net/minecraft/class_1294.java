// Stand-in for Minecraft's StatusEffects (class_1294): the vanilla effects the mod applies, registered by id.
package net.minecraft;

public final class class_1294 {
    public static final class_6880<class_1291> field_5909 = register("slowness", class_4081.field_18272, 0x8BAFE0);
    public static final class_6880<class_1291> field_5901 = register("mining_fatigue", class_4081.field_18272, 0x4A4217);
    public static final class_6880<class_1291> field_5910 = register("strength", class_4081.field_18271, 0xFFC700);
    public static final class_6880<class_1291> field_5916 = register("nausea", class_4081.field_18272, 0x551D4A);
    public static final class_6880<class_1291> field_5924 = register("regeneration", class_4081.field_18271, 0xCD5CAB);
    public static final class_6880<class_1291> field_5922 = register("saturation", class_4081.field_18271, 0xF82423);
    public static final class_6880<class_1291> field_5927 = register("conduit_power", class_4081.field_18271, 0x1DC2D1);

    private class_1294() {
    }

    /**
     * Each effect is a bare class_1291 without attribute modifiers or per-tick behaviour, unlike
     * the game's slowness, strength or regeneration.
     */
    private static class_6880<class_1291> register(String name, class_4081 category, int color) {
        return class_2378.method_47985(class_7923.field_41174, class_2960.method_60655("minecraft", name), new class_1291(category, color));
    }
}
