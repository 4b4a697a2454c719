// Stand-in for Minecraft's Overlay (class_4071): a full-screen layer drawn over the current screen.
package net.minecraft;

public abstract class class_4071 implements class_4068 {
    public boolean method_18640() {
        return true;
    }
}
