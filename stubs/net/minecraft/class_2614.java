// Stand-in for Minecraft's HopperBlockEntity (class_2614): a hopper's block entity.
package net.minecraft;

public class class_2614 extends class_2586 {
    private static final class_2591<class_2614> TYPE = class_2591.class_2592.method_20528(class_2614::new).method_11034(null);

    public class_2614(class_2338 pos, class_2680 state) {
        super(TYPE, pos, state);
    }
}
