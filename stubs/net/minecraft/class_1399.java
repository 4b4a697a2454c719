// Stand-in for Minecraft's RevengeGoal (class_1399): a mob targets whoever last hurt it.
package net.minecraft;

public class class_1399 extends class_1352 {
    protected final class_1308 field_6660;
    private final Class<?>[] noRevengeTypes;

    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) {
        this.field_6660 = mob;
        this.noRevengeTypes = noRevengeTypes;
    }

    /**
     * The goal starts on any living attacker the mob may target, with no check, unlike Minecraft,
     * that the hit is newer than the last one.
     */
    @Override
    public boolean method_6264() {
        class_1309 attacker = field_6660.method_6065();
        if (attacker == null || !attacker.method_5805() || !field_6660.method_18395(attacker)) {
            return false;
        }
        for (Class<?> type : noRevengeTypes) {
            if (type.isInstance(attacker)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void method_6269() {
        field_6660.method_5980(field_6660.method_6065());
    }

    @Override
    public void method_6270() {
        field_6660.method_5980(null);
    }
}
