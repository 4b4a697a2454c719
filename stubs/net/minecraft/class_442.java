// Stand-in for Minecraft's TitleScreen (class_442); the mod replaces its init with a mixin.
package net.minecraft;

public class class_442 extends class_437 {
    public class_442() {
        super(class_2561.method_43473());
    }
}
