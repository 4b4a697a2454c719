// Stand-in for Minecraft's DamageSource (class_1282): the damage type plus the entities behind the hit.
package net.minecraft;

public class class_1282 {
    private final class_5321<class_8110> typeKey;
    private final class_8110 type;
    private final class_1297 source;
    private final class_1297 attacker;

    /**
     * Vanilla's public constructors take the type as a registry entry plus an optional position;
     * this one does neither.
     */
    class_1282(class_5321<class_8110> typeKey, class_8110 type, class_1297 source, class_1297 attacker) {
        this.typeKey = typeKey;
        this.type = type;
        this.source = source;
        this.attacker = attacker;
    }

    public class_1297 method_5529() {
        return attacker;
    }

    public class_1297 method_5526() {
        return source;
    }

    public String method_5525() {
        return type.msgId();
    }

    public boolean method_49708(class_5321<class_8110> key) {
        return typeKey.equals(key);
    }

    public boolean method_48789(class_6862<class_8110> tag) {
        return class_8103.contains(tag, typeKey);
    }

    @Override
    public String toString() {
        return "DamageSource (" + type.msgId() + ")";
    }
}
