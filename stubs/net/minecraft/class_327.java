// Stand-in for Minecraft's TextRenderer (class_327): text width for layout (a fixed advance per character); no glyphs.
package net.minecraft;

public class class_327 {
    private static final int CHAR_WIDTH = 6;

    public int method_27525(class_2561 text) {
        return this.width(text.getString());
    }

    int width(String text) {
        return text.codePointCount(0, text.length()) * CHAR_WIDTH;
    }
}
