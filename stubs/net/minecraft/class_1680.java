// Stand-in for Minecraft's SnowballEntity (class_1680): a thrown snowball.
package net.minecraft;

public class class_1680 extends class_1676 {
    public class_1680(class_1299<? extends class_1680> type, class_1937 world) {
        super(type, world);
    }

    // Starts at the thrower's eyes, owned by the thrower.
    public class_1680(class_1937 world, class_1309 owner) {
        this(class_1299.field_6068, world);
        method_5814(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321());
        method_7432(owner);
    }
}
