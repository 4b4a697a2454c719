// Stand-in for Minecraft's DamageSources (class_8109): makes the damage sources the mod and entities use.
package net.minecraft;

public class class_8109 {
    private static final class_5321<class_8110> PLAYER_ATTACK = class_8111.key("player_attack");
    private static final class_5321<class_8110> THROWN = class_8111.key("thrown");
    private static final class_5321<class_8110> OUT_OF_WORLD = class_8111.key("out_of_world");

    private final class_1282 fall = create(class_8111.field_42345, "fall", 0.0f, null, null);
    private final class_1282 outOfWorld = create(OUT_OF_WORLD, "outOfWorld", 0.0f, null, null);

    public class_8109() {
    }

    private static class_1282 create(class_5321<class_8110> key, String msgId, float exhaustion, class_1297 source, class_1297 attacker) {
        // Builds a fresh damage type with one shared scaling for every source, unlike Minecraft,
        // which takes each type from the damage type registry.
        return new class_1282(key, new class_8110(msgId, class_8108.field_42287, exhaustion), source, attacker);
    }

    public class_1282 method_48827() {
        return fall;
    }

    public class_1282 method_48829() {
        return outOfWorld;
    }

    public class_1282 method_48802(class_1657 attacker) {
        return create(PLAYER_ATTACK, "player", 0.1f, attacker, attacker);
    }

    public class_1282 method_48811(class_1297 source, class_1297 attacker) {
        return create(THROWN, "thrown", 0.1f, source, attacker);
    }
}
