// Stand-in for Minecraft's Element (class_364): a GUI element a screen holds as a child.
package net.minecraft;

public interface class_364 {
    // A mouse click; true when this element took it.
    default boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }
}
