// Stand-in for Minecraft's LightningEntity (class_1538): a bolt that lasts a few ticks.
package net.minecraft;

public class class_1538 extends class_1297 {
    private static final int LIFETIME = 10;

    public class_1538(class_1299<? extends class_1538> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().field_9236 && field_6012 >= LIFETIME) {
            method_31472();
        }
    }
}
