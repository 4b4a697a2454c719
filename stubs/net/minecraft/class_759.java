// Stand-in for Minecraft's HeldItemRenderer (class_759): draws items in hands; nothing is drawn here.
package net.minecraft;

public class class_759 {
    public class_759() {
    }
}
