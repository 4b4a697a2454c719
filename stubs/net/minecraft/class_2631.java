// Stand-in for Minecraft's SkullBlockEntity (class_2631): a head block entity with an optional owner profile.
package net.minecraft;

public class class_2631 extends class_2586 {
    private static final class_2591<class_2631> TYPE = class_2591.class_2592.method_20528(class_2631::new, class_2246.field_10432).method_11034(null);

    private class_9296 owner;

    public class_2631(class_2338 pos, class_2680 state) {
        super(TYPE, pos, state);
    }

    public void method_11333(class_9296 owner) {
        this.owner = owner;
        method_5431();
    }

    public class_9296 method_11334() {
        return owner;
    }
}
