// Stand-in for Minecraft's DropperBlock (class_2325): a block type the mod tests with instanceof.
package net.minecraft;

public class class_2325 extends class_2315 {
    public class_2325(class_4970.class_2251 settings) {
        super(settings);
    }
}
