// Stand-in for Minecraft's AttackWithOwnerGoal (class_1406): a tamed mob targets what its owner attacked.
package net.minecraft;

public class class_1406 extends class_1352 {
    private final class_1321 tameable;

    public class_1406(class_1321 tameable) {
        this.tameable = tameable;
    }

    /**
     * The goal starts whenever the owner has a living attack target, without Minecraft's check
     * that the attack is new.
     */
    @Override
    public boolean method_6264() {
        class_1309 owner = tameable.method_35057();
        if (!tameable.method_6181() || tameable.method_6172() || owner == null) {
            return false;
        }
        class_1309 attacked = owner.attacking();
        return attacked != null && attacked.method_5805() && tameable.method_6178(attacked, owner);
    }

    @Override
    public void method_6269() {
        class_1309 owner = tameable.method_35057();
        if (owner != null) {
            tameable.method_5980(owner.attacking());
        }
    }
}
