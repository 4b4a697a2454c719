// Stand-in for Minecraft's FollowOwnerGoal (class_1350): a tamed mob walks after its owner.
package net.minecraft;

public class class_1350 extends class_1352 {
    private final class_1321 tameable;
    private final double speed;
    private final float minDistance;
    private final float maxDistance;

    public class_1350(class_1321 tameable, double speed, float minDistance, float maxDistance) {
        this.tameable = tameable;
        this.speed = speed;
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
    }

    @Override
    public boolean method_6264() {
        class_1309 owner = tameable.method_35057();
        return owner != null && !owner.method_7325() && !tameable.method_6172()
                && tameable.method_5858(owner) >= (double) (minDistance * minDistance);
    }

    @Override
    public boolean method_6266() {
        class_1309 owner = tameable.method_35057();
        return owner != null && !tameable.method_6172() && tameable.method_5858(owner) > (double) (maxDistance * maxDistance);
    }

    /**
     * The mob walks toward the owner every tick and never teleports, unlike Minecraft, which
     * teleports it to its owner once it falls about twelve blocks behind.
     */
    @Override
    public void method_6268() {
        class_1309 owner = tameable.method_35057();
        if (owner != null) {
            tameable.method_5942().method_6335(owner, speed);
        }
    }
}
