// Stand-in for Minecraft's TrackOwnerAttackerGoal (class_1403): a tamed mob targets whoever hurt its owner.
package net.minecraft;

public class class_1403 extends class_1352 {
    private final class_1321 tameable;

    public class_1403(class_1321 tameable) {
        this.tameable = tameable;
    }

    /**
     * The goal starts whenever the owner has an attacker, without Minecraft's check that the
     * attack is new.
     */
    @Override
    public boolean method_6264() {
        class_1309 owner = tameable.method_35057();
        if (!tameable.method_6181() || tameable.method_6172() || owner == null) {
            return false;
        }
        class_1309 attacker = owner.method_6065();
        return attacker != null && tameable.method_6178(attacker, owner);
    }

    @Override
    public void method_6269() {
        class_1309 owner = tameable.method_35057();
        if (owner != null) {
            tameable.method_5980(owner.method_6065());
        }
    }
}
