// Stand-in for Minecraft's KeyBinding (class_304): a named key with its held state and a count of presses.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private final class_3675.class_307 type;
    private final int code;
    private final String category;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.type = type;
        this.code = code;
        this.category = category;
    }

    public String method_1431() {
        return this.translationKey;
    }

    public boolean method_1417(int keyCode, int scanCode) {
        return this.type == class_3675.class_307.field_1668 && this.code == keyCode;
    }

    public boolean method_1434() {
        return this.pressed;
    }

    public boolean method_1436() {
        if (this.timesPressed == 0) {
            return false;
        }
        this.timesPressed--;
        return true;
    }

    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }

    // Stand-in hook: the key goes down once (counted for method_1436 and held until method_23481(false)).
    public void press() {
        this.timesPressed++;
        this.pressed = true;
    }
}
