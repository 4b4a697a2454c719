// Stand-in for Minecraft's LookAtEntityGoal (class_1361): a mob looks at nearby entities of a class.
package net.minecraft;

public class class_1361 extends class_1352 {
    private final class_1308 mob;
    private final Class<? extends class_1309> targetType;
    private final float range;
    private final float chance;

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
        this(mob, targetType, range, 0.02f);
    }

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range, float chance) {
        this.mob = mob;
        this.targetType = targetType;
        this.range = range;
        this.chance = chance;
    }

    /**
     * No target is kept, and the mob never turns to look, unlike Minecraft, which picks the
     * closest entity and faces it.
     */
    @Override
    public boolean method_6264() {
        return mob.method_59922().method_43057() < chance
                && !mob.method_37908().method_8390(targetType, mob.method_5829().method_1014(range), entity -> entity != mob).isEmpty();
    }
}
