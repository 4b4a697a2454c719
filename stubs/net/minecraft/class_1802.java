// Stand-in for Minecraft's Items (class_1802): the vanilla items the mod names, registered under their vanilla ids.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));

    public static final class_1792 field_8477 = register("diamond", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8600 = register("stick", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8620 = register("iron_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8246 = register("gold_nugget", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8575 = register("player_head", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8745 = register("sugar", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_17518 = register("pumpkin", new class_1792(new class_1792.class_1793()));

    public static final class_1792 field_8371 = register("iron_sword", new class_1829(class_1834.field_8923, new class_1792.class_1793()));
    /**
     * The shield is a plain item with no durability in this stub, unlike Minecraft, where it has
     * its own item class and a maximum damage of 336.
     */
    public static final class_1792 field_8255 = register("shield", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8102 = register("bow", new class_1811(new class_1792.class_1793().method_7895(384)));
    public static final class_1792 field_8399 = register("crossbow", new class_1811(new class_1792.class_1793().method_7895(465)));
    public static final class_1792 field_8107 = register("arrow", new class_1744(new class_1792.class_1793()));
    public static final class_1792 field_8884 = register("flint_and_steel", new class_1792(new class_1792.class_1793().method_7895(64)));
    public static final class_1792 field_8814 = register("fire_charge", new class_1792(new class_1792.class_1793()));

    public static final class_1792 field_8550 = register("bucket", new class_1755(new class_1792.class_1793().method_7889(16)));
    /**
     * Neither filled bucket leaves an empty bucket behind as a recipe remainder in this stub,
     * unlike Minecraft.
     */
    public static final class_1792 field_8705 = register("water_bucket", new class_1755(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8187 = register("lava_bucket", new class_1755(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_27876 = register("powder_snow_bucket", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8103 = register("milk_bucket", new class_1792(new class_1792.class_1793().method_7889(1)));

    public static final class_1792 field_8429 = register("cod", food(2, 0.1f, false));
    public static final class_1792 field_8373 = register("cooked_cod", food(5, 0.6f, false));
    public static final class_1792 field_8209 = register("salmon", food(2, 0.1f, false));
    public static final class_1792 field_8509 = register("cooked_salmon", food(6, 0.8f, false));
    /**
     * This stub's pufferfish food has no effects, unlike Minecraft's, which gives poison, hunger
     * and nausea.
     */
    public static final class_1792 field_8323 = register("pufferfish", food(1, 0.1f, false));
    public static final class_1792 field_8846 = register("tropical_fish", food(1, 0.1f, false));
    /**
     * Both golden apples have no effects and the common rarity in this stub, unlike Minecraft,
     * whose apples give regeneration and absorption and are rare or epic.
     */
    public static final class_1792 field_8463 = register("golden_apple", food(4, 1.2f, true));
    public static final class_1792 field_8367 = register("enchanted_golden_apple", food(4, 1.2f, true));

    public static final class_1792 field_8398 = register("skeleton_skull", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8791 = register("wither_skeleton_skull", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8470 = register("zombie_head", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8681 = register("creeper_head", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_41304 = register("piglin_head", new class_1792(new class_1792.class_1793()));

    /**
     * Shulker boxes are plain items in this stub rather than block items of shulker box blocks, so
     * method_7867 never finds them.
     */
    public static final class_1792 field_8545 = shulkerBox("shulker_box");
    public static final class_1792 field_8722 = shulkerBox("white_shulker_box");
    public static final class_1792 field_8268 = shulkerBox("orange_shulker_box");
    public static final class_1792 field_8350 = shulkerBox("magenta_shulker_box");
    public static final class_1792 field_8584 = shulkerBox("light_blue_shulker_box");
    public static final class_1792 field_8451 = shulkerBox("yellow_shulker_box");
    public static final class_1792 field_8627 = shulkerBox("lime_shulker_box");
    public static final class_1792 field_8676 = shulkerBox("pink_shulker_box");
    public static final class_1792 field_8380 = shulkerBox("gray_shulker_box");
    public static final class_1792 field_8271 = shulkerBox("light_gray_shulker_box");
    public static final class_1792 field_8213 = shulkerBox("cyan_shulker_box");
    public static final class_1792 field_8548 = shulkerBox("purple_shulker_box");
    public static final class_1792 field_8461 = shulkerBox("blue_shulker_box");
    public static final class_1792 field_8829 = shulkerBox("brown_shulker_box");
    public static final class_1792 field_8816 = shulkerBox("green_shulker_box");
    public static final class_1792 field_8050 = shulkerBox("red_shulker_box");
    public static final class_1792 field_8520 = shulkerBox("black_shulker_box");

    // Block items of vanilla blocks the mod turns into items through Block.asItem (method_8389).
    static {
        register("ice", new class_1747(class_2246.field_10295, new class_1792.class_1793()));
        register("packed_ice", new class_1747(class_2246.field_10225, new class_1792.class_1793()));
        register("blue_ice", new class_1747(class_2246.field_10384, new class_1792.class_1793()));
    }

    private class_1802() {
    }

    private static class_1792 register(String path, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", path), item);
    }

    private static class_1792 food(int nutrition, float saturationModifier, boolean alwaysEdible) {
        class_4174.class_4175 food = new class_4174.class_4175().method_19238(nutrition).method_19237(saturationModifier);
        if (alwaysEdible) {
            food.method_19240();
        }
        return new class_1792(new class_1792.class_1793().method_19265(food.method_19242()));
    }

    private static class_1792 shulkerBox(String path) {
        return register(path, new class_1792(new class_1792.class_1793().method_7889(1)));
    }
}
