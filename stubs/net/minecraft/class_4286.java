// Stand-in for Minecraft's CheckboxWidget (class_4286): a labelled box that toggles on press and reports the change.
package net.minecraft;

public class class_4286 implements class_364, class_4068 {
    private final int x;
    private final int y;
    private final class_2561 message;
    private final class_8930 callback;
    private boolean checked;

    private class_4286(int x, int y, class_2561 message, boolean checked, class_8930 callback) {
        this.x = x;
        this.y = y;
        this.message = message;
        this.checked = checked;
        this.callback = callback;
    }

    /**
     * Ignores the text renderer, which Minecraft's builder uses to size the checkbox around its
     * label.
     */
    public static class_8931 method_54787(class_2561 message, class_327 textRenderer) {
        return new class_8931(message);
    }

    public boolean method_20372() {
        return this.checked;
    }

    public void method_25306() {
        this.checked = !this.checked;
        this.callback.onValueChange(this, this.checked);
    }

    /**
     * Draws nothing, where Minecraft's draws the box, its check mark and the label.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    @FunctionalInterface
    public interface class_8930 {
        void onValueChange(class_4286 checkbox, boolean checked);

        class_8930 EMPTY = (checkbox, checked) -> {
        };
    }

    public static class class_8931 {
        private final class_2561 message;
        private int x;
        private int y;
        private boolean checked;
        private class_8930 callback = class_8930.EMPTY;

        class_8931(class_2561 message) {
            this.message = message;
        }

        public class_8931 method_54789(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public class_8931 method_54794(boolean checked) {
            this.checked = checked;
            return this;
        }

        public class_8931 method_54791(class_8930 callback) {
            this.callback = callback;
            return this;
        }

        public class_4286 method_54788() {
            return new class_4286(this.x, this.y, this.message, this.checked, this.callback);
        }
    }
}
