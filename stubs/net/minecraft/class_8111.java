// Stand-in for Minecraft's DamageTypes (class_8111): keys of the vanilla damage types the mod checks.
package net.minecraft;

/**
 * Only nine keys here; Minecraft's class declares a key for each vanilla damage type.
 */
public final class class_8111 {
    public static final class_5321<class_8110> field_42335 = key("in_fire");
    public static final class_5321<class_8110> field_42337 = key("on_fire");
    public static final class_5321<class_8110> field_42338 = key("lava");
    public static final class_5321<class_8110> field_42339 = key("hot_floor");
    public static final class_5321<class_8110> field_51566 = key("campfire");
    public static final class_5321<class_8110> field_42321 = key("fireball");
    public static final class_5321<class_8110> field_42324 = key("unattributed_fireball");
    public static final class_5321<class_8110> field_42326 = key("fireworks");
    public static final class_5321<class_8110> field_42345 = key("fall");

    private class_8111() {
    }

    static class_5321<class_8110> key(String name) {
        return class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("minecraft", name));
    }
}
