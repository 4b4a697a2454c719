// Stand-in for Minecraft's ProjectileEntity (class_1676): an entity with an owner that flies and hits entities.
package net.minecraft;

import java.util.List;

public abstract class class_1676 extends class_1297 {
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    public void method_7432(class_1297 owner) {
        this.owner = owner;
    }

    public class_1297 method_24921() {
        return owner;
    }

    // Direction (x, y, z) is normalized, then scaled to speed; the stand-in adds no random spread.
    public void method_7485(double x, double y, double z, float speed, float divergence) {
        double length = Math.sqrt(x * x + y * y + z * z);
        if (length < 1.0E-7) {
            method_18799(class_243.field_1353);
            return;
        }
        method_18799(new class_243(x / length * speed, y / length * speed, z / length * speed));
    }

    protected void method_7454(class_3966 hit) {
    }

    // Moves by its velocity each tick; the first other living entity whose box the path ends in is hit.
    @Override
    public void method_5773() {
        super.method_5773();
        class_243 velocity = method_18798();
        if (velocity.equals(class_243.field_1353) || method_37908().field_9236) {
            return;
        }
        method_5814(method_23317() + velocity.field_1352, method_23318() + velocity.field_1351, method_23321() + velocity.field_1350);
        List<class_1309> touched = method_37908().method_8390(class_1309.class, method_5829(),
                entity -> entity != owner && entity.method_5805());
        if (!touched.isEmpty()) {
            method_7454(new class_3966(touched.get(0)));
            method_31472();
        }
    }
}
