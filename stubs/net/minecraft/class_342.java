// Stand-in for Minecraft's TextFieldWidget (class_342): a one-line text box that keeps its text.
package net.minecraft;

import java.util.function.BiFunction;

public class class_342 implements class_364, class_4068 {
    private String text = "";
    private int maxLength = 32;

    /**
     * The position, size and message are ignored, and the box neither draws nor takes input.
     */
    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
    }

    public String method_1882() {
        return text;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        method_1852(text);
    }

    public void method_1854(BiFunction<String, Integer, class_5481> renderTextProvider) {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }
}
