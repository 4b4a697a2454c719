// Stand-in for Minecraft's TrappedChestBlock (class_2531): a block type the mod tests with instanceof.
package net.minecraft;

public class class_2531 extends class_2281 {
    public class_2531(class_4970.class_2251 settings) {
        super(settings);
    }
}
