// Stand-in for Minecraft's AnimalEntity (class_1429): a passive mob with a breeding item.
package net.minecraft;

public abstract class class_1429 extends class_1296 {
    protected class_1429(class_1299<? extends class_1429> type, class_1937 world) {
        super(type, world);
    }

    public boolean method_6481(class_1799 stack) {
        return false;
    }

    public boolean method_6474(class_1429 other) {
        return other != this && other.getClass() == getClass();
    }

    // A child is another entity of the parent's own type.
    @Override
    public class_1296 method_5613(class_3218 world, class_1296 other) {
        return method_5864().method_5883(world) instanceof class_1296 child ? child : null;
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        return super.method_5992(player, hand);
    }
}
