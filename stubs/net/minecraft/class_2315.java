// Stand-in for Minecraft's DispenserBlock (class_2315): a block type the mod tests with instanceof.
package net.minecraft;

public class class_2315 extends class_2248 {
    public class_2315(class_4970.class_2251 settings) {
        super(settings);
    }
}
