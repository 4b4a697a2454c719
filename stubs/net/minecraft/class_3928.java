// Stand-in for Minecraft's LevelLoadingScreen (class_3928); the mod only targets it with a mixin and instanceof.
package net.minecraft;

public class class_3928 extends class_437 {
    public class_3928() {
        super(class_2561.method_43473());
    }
}
