// Stand-in for Minecraft's ActiveTargetGoal (class_1400): a mob targets the nearest matching entity.
package net.minecraft;

import java.util.Comparator;
import java.util.function.Predicate;

public class class_1400<T extends class_1309> extends class_1352 {
    private final class_1308 mob;
    private final Class<T> targetClass;
    private final int reciprocalChance;
    private final boolean checkVisibility;
    private final Predicate<class_1309> targetPredicate;
    private class_1309 targetEntity;

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
        this(mob, targetClass, 10, checkVisibility, false, null);
    }

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility, Predicate<class_1309> targetPredicate) {
        this(mob, targetClass, 10, checkVisibility, false, targetPredicate);
    }

    /**
     * The checkCanNavigate flag is dropped, unlike Minecraft, where it makes the goal skip targets
     * the mob can't reach.
     */
    public class_1400(class_1308 mob, Class<T> targetClass, int reciprocalChance, boolean checkVisibility, boolean checkCanNavigate,
                      Predicate<class_1309> targetPredicate) {
        this.mob = mob;
        this.targetClass = targetClass;
        this.reciprocalChance = reciprocalChance;
        this.checkVisibility = checkVisibility;
        this.targetPredicate = targetPredicate;
    }

    // Looks within the mob's follow range for the nearest entity it may target.
    @Override
    public boolean method_6264() {
        if (reciprocalChance > 0 && mob.method_59922().method_43048(reciprocalChance) != 0) {
            return false;
        }
        class_1324 followRange = mob.method_5996(class_5134.field_23717);
        double range = followRange == null ? 16.0 : followRange.value();
        targetEntity = mob.method_37908().method_8390(targetClass, mob.method_5829().method_1014(range), this::canTarget).stream()
                .min(Comparator.comparingDouble(mob::method_5858))
                .orElse(null);
        return targetEntity != null;
    }

    @Override
    public boolean method_6266() {
        class_1309 target = mob.method_5968();
        // The target is kept at any distance while alive and targetable, unlike Minecraft, which
        // drops it beyond the follow range.
        return target != null && target.method_5805() && mob.method_18395(target);
    }

    @Override
    public void method_6269() {
        mob.method_5980(targetEntity);
    }

    @Override
    public void method_6270() {
        mob.method_5980(null);
        targetEntity = null;
    }

    private boolean canTarget(class_1309 candidate) {
        return candidate != mob && mob.method_18395(candidate)
                && (targetPredicate == null || targetPredicate.test(candidate))
                && (!checkVisibility || mob.method_6057(candidate));
    }
}
