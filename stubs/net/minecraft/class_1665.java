// Stand-in for Minecraft's PersistentProjectileEntity (class_1665): an arrow-like projectile with damage.
package net.minecraft;

public abstract class class_1665 extends class_1676 {
    private double damage = 2.0;
    private class_1799 stack = class_1799.field_8037;

    protected class_1665(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
    }

    // Starts at the shooter's eyes, owned by the shooter.
    protected class_1665(class_1299<? extends class_1665> type, class_1309 owner, class_1937 world, class_1799 stack) {
        this(type, world);
        method_5814(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321());
        method_7432(owner);
        this.stack = stack.method_7972();
    }

    public void method_7438(double damage) {
        this.damage = damage;
    }

    // Damage grows with speed, rounded up; the stand-in reports it as a thrown hit.
    @Override
    protected void method_7454(class_3966 hit) {
        double speed = Math.sqrt(method_18798().field_1352 * method_18798().field_1352
                + method_18798().field_1351 * method_18798().field_1351 + method_18798().field_1350 * method_18798().field_1350);
        float amount = (float) Math.ceil(Math.max(0.0, speed * damage));
        hit.method_17782().method_5643(method_48923().method_48811(this, method_24921()), amount);
    }
}
