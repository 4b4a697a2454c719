// Stand-in for Minecraft's Blocks (class_2246): the vanilla blocks the mod names, registered under their ids.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(replaceable()));
    public static final class_2248 field_10382 = register("water", new class_2248(replaceable()) {
        @Override
        protected class_3610 method_9545(class_2680 state) {
            return class_3612.field_15910.method_15785();
        }
    });
    public static final class_2248 field_10036 = register("fire", new class_4770(replaceable()));
    public static final class_2248 field_10316 = register("nether_portal", new class_2423(noCollision()));
    public static final class_2248 field_10161 = register("oak_planks", new class_2248(settings()));
    public static final class_2248 field_9975 = register("spruce_planks", new class_2248(settings()));
    public static final class_2248 field_10148 = register("birch_planks", new class_2248(settings()));
    /**
     * Wood and log blocks here are plain blocks without the axis property that the game's pillar
     * blocks carry, so their states have no axis to read or set.
     */
    public static final class_2248 field_10126 = register("oak_wood", new class_2248(settings()));
    public static final class_2248 field_10155 = register("spruce_wood", new class_2248(settings()));
    public static final class_2248 field_10307 = register("birch_wood", new class_2248(settings()));
    public static final class_2248 field_10431 = register("oak_log", new class_2248(settings()));
    public static final class_2248 field_10037 = register("spruce_log", new class_2248(settings()));
    public static final class_2248 field_10511 = register("birch_log", new class_2248(settings()));
    public static final class_2248 field_10503 = register("oak_leaves", new class_2397(settings().method_22488()));
    public static final class_2248 field_9988 = register("spruce_leaves", new class_2397(settings().method_22488()));
    public static final class_2248 field_10539 = register("birch_leaves", new class_2397(settings().method_22488()));
    public static final class_2248 field_10234 = register("emerald_block", new class_2248(settings()));
    public static final class_2248 field_10295 = register("ice", new class_2248(settings()));
    public static final class_2248 field_10225 = register("packed_ice", new class_2248(settings()));
    public static final class_2248 field_10384 = register("blue_ice", new class_2248(settings()));
    public static final class_2248 field_10255 = register("gravel", new class_2248(settings()));
    public static final class_2248 field_10566 = register("dirt", new class_2248(settings()));
    public static final class_2248 field_10219 = register("grass_block", new class_2248(settings()));
    public static final class_2248 field_10402 = register("mycelium", new class_2248(settings()));
    public static final class_2248 field_10520 = register("podzol", new class_2248(settings()));
    public static final class_2248 field_10253 = register("coarse_dirt", new class_2248(settings()));
    public static final class_2248 field_28685 = register("rooted_dirt", new class_2248(settings()));
    /**
     * Both campfires are plain blocks here with no state properties, unlike the game's campfire
     * blocks, which have lit, signal-fire, waterlogged and facing properties.
     */
    public static final class_2248 field_17350 = register("campfire", new class_2248(settings()));
    public static final class_2248 field_23860 = register("soul_campfire", new class_2248(settings()));
    /**
     * The player head has no rotation property here, unlike the game's player head block.
     */
    public static final class_2248 field_10432 = register("player_head", new class_2248(noCollision()));
    public static final class_2248 field_31037 = register("light", new class_6089(replaceable()));

    private static class_4970.class_2251 settings() {
        return class_4970.class_2251.method_9637();
    }

    private static class_4970.class_2251 noCollision() {
        return class_4970.class_2251.method_9637().method_9634();
    }

    // Placing a block may overwrite these.
    private static class_4970.class_2251 replaceable() {
        class_4970.class_2251 settings = noCollision();
        settings.replaceable = true;
        return settings;
    }

    private static class_2248 register(String path, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", path), block);
    }
}
