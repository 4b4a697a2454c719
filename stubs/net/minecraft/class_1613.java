// Stand-in for Minecraft's SkeletonEntity (class_1613): a hostile archer.
package net.minecraft;

public class class_1613 extends class_1588 implements class_1603 {
    public class_1613(class_1299<? extends class_1613> type, class_1937 world) {
        super(type, world);
    }

    // Fires one arrow from the eyes straight at the target's eyes.
    @Override
    public void method_7105(class_1309 target, float pullProgress) {
        class_1667 arrow = new class_1667(method_37908(), this, new class_1799(class_1802.field_8107), null);
        arrow.method_7485(target.method_23317() - arrow.method_23317(), target.method_23320() - arrow.method_23318(),
                target.method_23321() - arrow.method_23321(), 1.6f, 0.0f);
        method_37908().method_8649(arrow);
    }
}
