// Stand-in for Minecraft's SignBlockEntity (class_2625): a sign with front and back text.
package net.minecraft;

public class class_2625 extends class_2586 {
    private static final class_2591<class_2625> TYPE = class_2591.class_2592.method_20528(class_2625::new).method_11034(null);

    private class_8242 frontText = new class_8242();
    private class_8242 backText = new class_8242();

    public class_2625(class_2338 pos, class_2680 state) {
        super(TYPE, pos, state);
    }

    public class_8242 method_49853() {
        return frontText;
    }

    public class_8242 method_49854() {
        return backText;
    }
}
