// Stand-in for Minecraft's WanderAroundFarGoal (class_1394): an idle mob walks to a random nearby spot.
package net.minecraft;

public class class_1394 extends class_1352 {
    private final class_1314 mob;
    private final double speed;

    public class_1394(class_1314 mob, double speed) {
        this.mob = mob;
        this.speed = speed;
    }

    @Override
    public boolean method_6264() {
        return mob.method_5942().method_6357() && mob.method_59922().method_43048(120) == 0;
    }

    /**
     * The target is any offset of -10 to 10 blocks on x and z at the same height, with no check,
     * unlike Minecraft, that the spot is walkable.
     */
    @Override
    public void method_6269() {
        class_5819 random = mob.method_59922();
        mob.method_5942().method_6337(mob.method_23317() + random.method_43048(21) - 10, mob.method_23318(),
                mob.method_23321() + random.method_43048(21) - 10, speed);
    }
}
