// Stand-in for Minecraft's BlockLocating (class_5459) and its Rectangle (class_5460): only named as portal result types.
package net.minecraft;

public class class_5459 {
    public static class class_5460 {
    }
}
