// Stand-in for Minecraft's EntityType (class_1299): factory, spawn group and size of a kind of entity.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 = vanilla("player", null, class_1311.field_17715, new class_4048(0.6f, 1.8f, 1.62f, false));
    public static final class_1299<class_1542> field_6052 = vanilla("item", class_1542::new, class_1311.field_17715, class_4048.method_18385(0.25f, 0.25f));
    public static final class_1299<class_1538> field_6112 = vanilla("lightning_bolt", class_1538::new, class_1311.field_17715, class_4048.method_18385(0.0f, 0.0f));
    public static final class_1299<class_1667> field_6122 = vanilla("arrow", class_1667::new, class_1311.field_17715, class_4048.method_18385(0.5f, 0.5f));
    public static final class_1299<class_1680> field_6068 = vanilla("snowball", class_1680::new, class_1311.field_17715, class_4048.method_18385(0.25f, 0.25f));
    public static final class_1299<class_7298> field_38384 = vanilla("allay", class_7298::new, class_1311.field_6294, class_4048.method_18385(0.35f, 0.6f));
    public static final class_1299<class_1493> field_6055 = vanilla("wolf", class_1493::new, class_1311.field_6294, class_4048.method_18385(0.6f, 0.85f));
    public static final class_1299<class_7689> field_40116 = vanilla("camel", class_7689::new, class_1311.field_6294, class_4048.method_18385(1.7f, 2.375f));
    public static final class_1299<class_1613> field_6137 = vanilla("skeleton", class_1613::new, class_1311.field_6302, class_4048.method_18385(0.6f, 1.99f));
    public static final class_1299<class_1642> field_6051 = vanilla("zombie", class_1642::new, class_1311.field_6302, class_4048.method_18385(0.6f, 1.95f));
    public static final class_1299<class_1548> field_6046 = vanilla("creeper", class_1548::new, class_1311.field_6302, class_4048.method_18385(0.6f, 1.7f));
    public static final class_1299<class_1428> field_6132 = vanilla("chicken", class_1428::new, class_1311.field_6294, class_4048.method_18385(0.4f, 0.7f));
    public static final class_1299<class_1430> field_6085 = vanilla("cow", class_1430::new, class_1311.field_6294, class_4048.method_18385(0.9f, 1.4f));
    public static final class_1299<class_1452> field_6093 = vanilla("pig", class_1452::new, class_1311.field_6294, class_4048.method_18385(0.9f, 0.9f));
    public static final class_1299<class_1472> field_6115 = vanilla("sheep", class_1472::new, class_1311.field_6294, class_4048.method_18385(0.9f, 1.3f));
    public static final class_1299<class_1551> field_6123 = vanilla("drowned", class_1551::new, class_1311.field_6302, class_4048.method_18385(0.6f, 1.95f));
    // No stand-in class exists for husks (a kind of zombie): the type compares, but creates nothing.
    public static final class_1299<class_1642> field_6071 = vanilla("husk", (type, world) -> null, class_1311.field_6302, class_4048.method_18385(0.6f, 1.95f));
    // No stand-in classes exist for wither skeletons and piglins: these types compare, but create nothing.
    public static final class_1299<class_1588> field_6076 = vanilla("wither_skeleton", (type, world) -> null, class_1311.field_6302, class_4048.method_18385(0.7f, 2.4f));
    public static final class_1299<class_1588> field_22281 = vanilla("piglin", (type, world) -> null, class_1311.field_6302, class_4048.method_18385(0.6f, 1.95f));

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final class_4048 dimensions;
    private final String vanillaName;

    class_1299(class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions, String vanillaName) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.dimensions = dimensions;
        this.vanillaName = vanillaName;
    }

    private static <T extends class_1297> class_1299<T> vanilla(String name, class_4049<T> factory, class_1311 group, class_4048 dimensions) {
        return new class_1299<>(factory, group, dimensions, name);
    }

    public T method_5883(class_1937 world) {
        // The factory is called without any feature-flag check, whereas the real class first
        // returns null when the type's required features are not enabled in the world.
        return factory == null ? null : factory.method_18384(this, world);
    }

    public class_1311 method_5891() {
        return spawnGroup;
    }

    class_4048 dimensions() {
        return dimensions;
    }

    // Vanilla types know their id; the mod's types are looked up in the entity type registry.
    String translationKey() {
        if (vanillaName != null) {
            return "entity.minecraft." + vanillaName;
        }
        return class_7923.field_41177.method_47983(this).method_40230()
                .map(key -> "entity." + key.method_29177().method_12836() + "." + key.method_29177().method_12832())
                .orElse("entity.unregistered");
    }

    @Override
    public String toString() {
        return "EntityType[" + translationKey() + "]";
    }

    // The type parameter is raw here (the real one is class_1299<T>) so that the mod's implicitly typed
    // factory lambda `(type, world) -> new CamelPet(type, world, null)` can infer T from its result.
    @FunctionalInterface
    @SuppressWarnings("rawtypes")
    public interface class_4049<T extends class_1297> {
        T method_18384(class_1299 type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 spawnGroup;
        private class_4048 dimensions = class_4048.method_18385(0.6f, 1.8f);

        private class_1300(class_4049<T> factory, class_1311 spawnGroup) {
            this.factory = factory;
            this.spawnGroup = spawnGroup;
        }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory, spawnGroup);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.dimensions = class_4048.method_18385(width, height);
            return this;
        }

        public class_1299<T> build() {
            return new class_1299<>(factory, spawnGroup, dimensions, null);
        }
    }
}
