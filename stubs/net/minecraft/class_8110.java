// Stand-in for Minecraft's DamageType (class_8110): message id, scaling and exhaustion of a kind of damage.
package net.minecraft;

public final class class_8110 {
    private final String msgId;
    private final class_8108 scaling;
    private final float exhaustion;

    public class_8110(String msgId, class_8108 scaling, float exhaustion) {
        this.msgId = msgId;
        this.scaling = scaling;
        this.exhaustion = exhaustion;
    }

    String msgId() {
        return msgId;
    }

    @Override
    public String toString() {
        return "DamageType[" + msgId + ", " + scaling + ", " + exhaustion + "]";
    }
}
