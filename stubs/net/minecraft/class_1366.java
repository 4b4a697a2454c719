// Stand-in for Minecraft's MeleeAttackGoal (class_1366): a mob closes in on its target and hits it.
package net.minecraft;

public class class_1366 extends class_1352 {
    private static final int ATTACK_INTERVAL = 20;

    protected final class_1314 field_6503;
    private final double speed;
    private final boolean pauseWhenMobIdle;
    private int cooldown;

    public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) {
        this.field_6503 = mob;
        this.speed = speed;
        this.pauseWhenMobIdle = pauseWhenMobIdle;
    }

    @Override
    public boolean method_6264() {
        class_1309 target = field_6503.method_5968();
        return target != null && target.method_5805();
    }

    @Override
    public boolean method_6266() {
        class_1309 target = field_6503.method_5968();
        return target != null && target.method_5805() && (pauseWhenMobIdle || !field_6503.method_5942().method_6357());
    }

    @Override
    public void method_6269() {
        cooldown = 0;
    }

    // Walks toward the target and hits it once in reach and cooled down.
    @Override
    public void method_6268() {
        class_1309 target = field_6503.method_5968();
        if (target == null) {
            return;
        }
        field_6503.method_5942().method_6335(target, speed);
        cooldown = Math.max(cooldown - 1, 0);
        if (method_53715(target)) {
            cooldown = ATTACK_INTERVAL;
            field_6503.method_6114(target);
        }
    }

    protected boolean method_53715(class_1309 target) {
        return method_28347() && field_6503.method_6057(target) && field_6503.method_5858(target) <= reachSquared(target);
    }

    protected boolean method_28347() {
        return cooldown <= 0;
    }

    /**
     * Reach is the box width plus one block, squared, so a width of 0.6 gives 1.6 × 1.6 = 2.56.
     * Minecraft measures attack reach with its own rule.
     */
    private double reachSquared(class_1309 target) {
        double reach = field_6503.method_5829().field_1320 - field_6503.method_5829().field_1323 + 1.0;
        return reach * reach;
    }
}
