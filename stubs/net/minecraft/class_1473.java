// Stand-in for Minecraft's SnowGolemEntity (class_1473): a golem that may wear a pumpkin.
package net.minecraft;

public class class_1473 extends class_1314 {
    private boolean hasPumpkin = true;

    public class_1473(class_1299<? extends class_1473> type, class_1937 world) {
        super(type, world);
    }

    public boolean method_6643() {
        return hasPumpkin;
    }

    public void method_6642(boolean hasPumpkin) {
        this.hasPumpkin = hasPumpkin;
    }
}
