// Stand-in for Minecraft's Window (class_1041): only the scaled GUI size that screens are laid out in.
package net.minecraft;

public class class_1041 {
    private int scaledWidth = 427;
    private int scaledHeight = 240;

    public int method_4486() {
        return this.scaledWidth;
    }

    public int method_4502() {
        return this.scaledHeight;
    }

    // Stand-in hook: sets the scaled GUI size (default 427x240, an 854x480 window at GUI scale 2).
    public void setScaledSize(int width, int height) {
        this.scaledWidth = width;
        this.scaledHeight = height;
    }
}
