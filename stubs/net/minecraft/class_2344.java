// Stand-in for Minecraft's FarmlandBlock (class_2344): a block type the mod tests with instanceof.
package net.minecraft;

public class class_2344 extends class_2248 {
    public class_2344(class_4970.class_2251 settings) {
        super(settings);
    }
}
