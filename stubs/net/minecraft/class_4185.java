// Stand-in for Minecraft's ButtonWidget (class_4185): a labelled button with position, size, active flag, tooltip and press action.
package net.minecraft;

import java.util.function.Supplier;

public class class_4185 implements class_364, class_4068 {
    protected static final class_7841 field_40754 = textSupplier -> textSupplier.get();

    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final class_2561 message;
    private final class_4241 onPress;
    private class_7919 tooltip;
    private boolean hovered;
    public boolean field_22763 = true;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narrationSupplier) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    // Pressing does nothing while the button is inactive.
    public void method_25306() {
        if (this.field_22763) {
            this.onPress.onPress(this);
        }
    }

    // A click inside the button presses it.
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Any mouse button counts and an inactive button still takes the click, unlike Minecraft,
        // which presses only for the left button on an active, visible button and plays a click
        // sound.
        if (mouseX < this.x || mouseY < this.y || mouseX >= this.x + this.width || mouseY >= this.y + this.height) {
            return false;
        }
        method_25306();
        return true;
    }

    @Override
    public final void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
        this.method_48579(context, mouseX, mouseY, delta);
    }

    /**
     * Draws nothing, where Minecraft's draws the button texture and its label.
     */
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public boolean method_49606() {
        return this.hovered;
    }

    public int method_46426() {
        return this.x;
    }

    public int method_46427() {
        return this.y;
    }

    public int method_25368() {
        return this.width;
    }

    public int method_25364() {
        return this.height;
    }

    public class_2561 method_25369() {
        return this.message;
    }

    public void method_47400(class_7919 tooltip) {
        this.tooltip = tooltip;
    }

    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    @FunctionalInterface
    public interface class_7841 {
        class_2561 createNarrationMessage(Supplier<class_2561> textSupplier);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        public class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46433(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public class_7840 method_46437(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            return this.method_46433(x, y).method_46437(width, height);
        }

        public class_4185 method_46431() {
            return new class_4185(this.x, this.y, this.width, this.height, this.message, this.onPress, field_40754);
        }
    }
}
