// Stand-in for Minecraft's BowAttackGoal (class_1380): a ranged mob shoots its target at intervals.
package net.minecraft;

public class class_1380<T extends class_1588 & class_1603> extends class_1352 {
    private final T actor;
    private final int attackInterval;
    private final float squaredRange;
    private int cooldown;

    /**
     * The speed is ignored, so the mob never moves or strafes, and no bow is needed, unlike
     * Minecraft.
     */
    public class_1380(T actor, double speed, int attackInterval, float range) {
        this.actor = actor;
        this.attackInterval = attackInterval;
        this.squaredRange = range * range;
    }

    @Override
    public boolean method_6264() {
        class_1309 target = actor.method_5968();
        return target != null && target.method_5805();
    }

    @Override
    public void method_6268() {
        class_1309 target = actor.method_5968();
        if (target == null) {
            return;
        }
        if (--cooldown <= 0 && actor.method_5858(target) <= squaredRange && actor.method_6057(target)) {
            actor.method_7105(target, 1.0f);
            cooldown = attackInterval;
        }
    }
}
