// Stand-in for Minecraft's BiomeKeys (class_1972): registry keys of the biomes the mod names.
package net.minecraft;

/**
 * Only thirteen of Minecraft's biome keys; the others are absent.
 */
public final class class_1972 {
    private static final class_5321<class_2378<class_1959>> BIOME = class_5321.method_29180(class_2960.method_60655("minecraft", "worldgen/biome"));

    public static final class_5321<class_1959> field_9423 = key("forest");
    public static final class_5321<class_1959> field_9435 = key("flower_forest");
    public static final class_5321<class_1959> field_9418 = key("dark_forest");
    public static final class_5321<class_1959> field_9463 = key("taiga");
    public static final class_5321<class_1959> field_35115 = key("old_growth_pine_taiga");
    public static final class_5321<class_1959> field_9420 = key("old_growth_spruce_taiga");
    public static final class_5321<class_1959> field_9453 = key("snowy_taiga");
    public static final class_5321<class_1959> field_35113 = key("grove");
    public static final class_5321<class_1959> field_35119 = key("frozen_peaks");
    public static final class_5321<class_1959> field_34472 = key("snowy_slopes");
    public static final class_5321<class_1959> field_35117 = key("jagged_peaks");
    public static final class_5321<class_1959> field_9478 = key("snowy_plains");
    public static final class_5321<class_1959> field_9454 = key("ice_spikes");

    private class_1972() {
    }

    private static class_5321<class_1959> key(String path) {
        return class_5321.method_29179(BIOME, class_2960.method_60655("minecraft", path));
    }
}
