// Stand-in for Minecraft's DataComponentTypes (class_9334): the vanilla item components the mod uses.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_9334 {
    public static final class_9331<class_9279> field_49628 = register("custom_data", class_9279.CODEC);
    public static final class_9331<Integer> field_50072 = register("max_damage", Codec.INT);
    public static final class_9331<Integer> field_49629 = register("damage", Codec.INT);
    // Saved as plain text: the style of a custom name is not kept across a save.
    public static final class_9331<class_2561> field_49631 = register("custom_name", Codec.STRING.xmap(s -> class_2561.method_43470(s), class_2561::getString));
    public static final class_9331<Boolean> field_49641 = register("enchantment_glint_override", Codec.BOOL);
    public static final class_9331<class_9296> field_49617 = register("profile", null);
    public static final class_9331<class_9424> field_50077 = register("tool", null);
    public static final class_9331<class_9285> field_49636 = register("attribute_modifiers", null);
    public static final class_9331<class_1844> field_49651 = register("potion_contents", null);

    private class_9334() {
    }

    private static <T> class_9331<T> register(String path, Codec<T> codec) {
        return class_2378.method_10230(class_7923.field_49658, class_2960.method_60655("minecraft", path),
                class_9331.<T>method_57873().method_57881(codec).method_57880());
    }
}
