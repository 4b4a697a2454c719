// Stand-in for Minecraft's PistonBlock (class_2665): a block type the mod tests with instanceof.
package net.minecraft;

public class class_2665 extends class_2248 {
    public class_2665(class_4970.class_2251 settings) {
        super(settings);
    }
}
