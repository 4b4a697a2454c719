// Stand-in for Minecraft's EntityAttributes (class_5134): the vanilla attributes the mod reads or changes.
package net.minecraft;

/**
 * Creates each attribute with its own translation key, default, minimum and maximum, and registers
 * it under minecraft:generic.<name> when the class loads; the game defines more attributes than
 * these thirteen.
 */
public final class class_5134 {
    public static final class_6880<class_1320> field_23724 = register("armor", 0.0, 0.0, 30.0);
    public static final class_6880<class_1320> field_23721 = register("attack_damage", 2.0, 0.0, 2048.0);
    public static final class_6880<class_1320> field_23723 = register("attack_speed", 4.0, 0.0, 1024.0);
    public static final class_6880<class_1320> field_49076 = register("block_break_speed", 1.0, 0.0, 1024.0);
    public static final class_6880<class_1320> field_49077 = register("fall_damage_multiplier", 1.0, 0.0, 100.0);
    public static final class_6880<class_1320> field_23717 = register("follow_range", 32.0, 0.0, 2048.0);
    public static final class_6880<class_1320> field_23728 = register("jump_strength", 0.42, 0.0, 32.0);
    public static final class_6880<class_1320> field_23716 = register("max_health", 20.0, 1.0, 1024.0);
    public static final class_6880<class_1320> field_23719 = register("movement_speed", 0.7, 0.0, 1024.0);
    public static final class_6880<class_1320> field_51583 = register("oxygen_bonus", 0.0, 0.0, 1024.0);
    public static final class_6880<class_1320> field_49079 = register("safe_fall_distance", 3.0, -1024.0, 1024.0);
    public static final class_6880<class_1320> field_47760 = register("scale", 1.0, 0.0625, 16.0);
    public static final class_6880<class_1320> field_47761 = register("step_height", 0.6, 0.0, 10.0);

    private class_5134() {
    }

    private static class_6880<class_1320> register(String name, double fallback, double min, double max) {
        class_1320 attribute = new class_1320("attribute.name.generic." + name, fallback, min, max);
        return class_2378.method_47985(class_7923.field_41190, class_2960.method_60655("minecraft", "generic." + name), attribute);
    }
}
