// Stand-in for Minecraft's DrawContext (class_332): the GUI size and a matrix stack; draw calls do nothing but text is recorded.
package net.minecraft;

public class class_332 {
    private final class_310 client;
    private final class_4587 matrices = new class_4587();
    // Stand-in hook: every text drawn through this context, in order.
    public final java.util.List<String> texts = new java.util.ArrayList<>();

    // Stand-in constructor: draws into the client's window.
    public class_332(class_310 client) {
        this.client = client;
    }

    public class_4587 method_51448() {
        return this.matrices;
    }

    public int method_51421() {
        return this.client.method_22683().method_4486();
    }

    public int method_51443() {
        return this.client.method_22683().method_4502();
    }

    /**
     * Fills nothing here, unlike Minecraft, which draws a coloured rectangle.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    /**
     * Records the text and returns an end x from the fixed-width stub renderer, but draws nothing.
     */
    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        texts.add(text);
        return x + textRenderer.width(text);
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        texts.add(text.getString());
        return x + textRenderer.method_27525(text);
    }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        texts.add(text.getString());
        return x + textRenderer.method_27525(text);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        texts.add(text.getString());
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        texts.add(text);
    }

    /**
     * Texture, sprite and item draws do nothing in this stub, unlike Minecraft, which renders
     * them.
     */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }

    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
    }

    public void method_52706(class_2960 sprite, int x, int y, int width, int height) {
    }

    public void method_52708(class_2960 sprite, int textureWidth, int textureHeight, int u, int v, int x, int y, int width, int height) {
    }

    public void method_51427(class_1799 stack, int x, int y) {
    }

    public void method_51432(class_327 textRenderer, class_1799 stack, int x, int y, String countOverride) {
    }
}
