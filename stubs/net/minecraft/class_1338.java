// Stand-in for Minecraft's FleeEntityGoal (class_1338): a mob runs from nearby entities of a class.
package net.minecraft;

import java.util.Comparator;
import java.util.function.Predicate;

public class class_1338<T extends class_1309> extends class_1352 {
    private final class_1314 mob;
    private final Class<T> fleeFromType;
    private final Predicate<class_1309> extraInclusionSelector;
    private final float fleeDistance;
    private final double fastSpeed;
    private final Predicate<class_1309> inclusionSelector;
    private T targetEntity;

    /**
     * The slowSpeed argument is dropped and the goal always runs at fastSpeed, unlike Minecraft,
     * which switches to slowSpeed when the threat is farther than seven blocks.
     */
    public class_1338(class_1314 mob, Class<T> fleeFromType, Predicate<class_1309> extraInclusionSelector, float distance,
                      double slowSpeed, double fastSpeed, Predicate<class_1309> inclusionSelector) {
        this.mob = mob;
        this.fleeFromType = fleeFromType;
        this.extraInclusionSelector = extraInclusionSelector;
        this.fleeDistance = distance;
        this.fastSpeed = fastSpeed;
        this.inclusionSelector = inclusionSelector;
    }

    @Override
    public boolean method_6264() {
        targetEntity = mob.method_37908().method_8390(fleeFromType, mob.method_5829().method_1014(fleeDistance),
                        entity -> entity != mob && extraInclusionSelector.test(entity) && inclusionSelector.test(entity))
                .stream()
                .min(Comparator.comparingDouble(mob::method_5858))
                .orElse(null);
        return targetEntity != null;
    }

    // Heads to the point mirrored away from the threat.
    @Override
    public void method_6269() {
        // Minecraft picks a random reachable spot away from the threat instead of this mirrored
        // point.
        double x = mob.method_23317() * 2.0 - targetEntity.method_23317();
        double z = mob.method_23321() * 2.0 - targetEntity.method_23321();
        mob.method_5942().method_6337(x, mob.method_23318(), z, fastSpeed);
    }

    @Override
    public void method_6270() {
        targetEntity = null;
    }
}
