// Stand-in for Minecraft's EntityNavigation (class_1408): records the current target; no path finding.
package net.minecraft;

public class class_1408 {
    private final class_1308 entity;
    private class_243 target;
    private double speed;

    public class_1408(class_1308 entity) {
        this.entity = entity;
    }

    /**
     * The call always succeeds and the navigation stays busy until method_6340, unlike Minecraft,
     * which can fail to find a path and goes idle on arrival.
     */
    public boolean method_6337(double x, double y, double z, double speed) {
        this.target = new class_243(x, y, z);
        this.speed = speed;
        return true;
    }

    public boolean method_6335(class_1297 entity, double speed) {
        return method_6337(entity.method_23317(), entity.method_23318(), entity.method_23321(), speed);
    }

    public void method_6340() {
        target = null;
        speed = 0.0;
    }

    public boolean method_6357() {
        return target == null;
    }
}
