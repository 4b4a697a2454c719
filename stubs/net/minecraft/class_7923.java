// Stand-in for Minecraft's Registries (class_7923): the static registries.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_7923 {
    // Every registry of the process by registry id; class_7225.class_7874 looks registries up here.
    static final Map<class_2960, class_2378<?>> ROOT = new LinkedHashMap<>();

    public static final class_2378<class_3414> field_41172 = create(class_7924.field_41225, null);
    public static final class_2378<class_1792> field_41178 = create(class_7924.field_41197, "air");
    public static final class_2378<class_2248> field_41175 = create(key("block"), "air");
    public static final class_2378<class_1299<?>> field_41177 = create(key("entity_type"), "pig");
    public static final class_2378<class_1291> field_41174 = create(key("mob_effect"), null);
    public static final class_2378<class_1320> field_41190 = create(key("attribute"), null);
    public static final class_2378<class_1842> field_41179 = create(key("potion"), null);
    public static final class_2378<class_2396<?>> field_41180 = create(key("particle_type"), null);
    public static final class_2378<class_2591<?>> field_41181 = create(key("block_entity_type"), null);
    public static final class_2378<class_3917<?>> field_41187 = create(key("menu"), null);
    public static final class_2378<class_1761> field_44687 = create(key("creative_mode_tab"), null);
    public static final class_2378<class_9331<?>> field_49658 = create(key("data_component_type"), null);

    private class_7923() {
    }

    private static <T> class_5321<class_2378<T>> key(String path) {
        return class_5321.method_29180(class_2960.method_60655("minecraft", path));
    }

    private static <T> class_2378<T> create(class_5321<class_2378<T>> key, String defaultPath) {
        class_2378<T> registry = new class_2378<>(key, defaultPath == null ? null : class_2960.method_60655("minecraft", defaultPath));
        ROOT.put(key.method_29177(), registry);
        return registry;
    }

    // Looks a registry up by key; registries not made above (data-driven ones) are made empty on first use.
    @SuppressWarnings("unchecked")
    static <E> class_2378<E> lookup(class_5321<? extends class_2378<? extends E>> key) {
        // An unknown key gets a new empty registry, kept for later calls. In Minecraft,
        // data-driven registries such as damage types live in each world's registry manager, not
        // in the static root.
        return (class_2378<E>) ROOT.computeIfAbsent(key.method_29177(), id -> new class_2378<>((class_5321<class_2378<Object>>) (Object) key, null));
    }
}
