// Stand-in for a vanilla screen (class_8219) that the mod only tests with instanceof.
package net.minecraft;

public class class_8219 extends class_437 {
    public class_8219() {
        super(class_2561.method_43473());
    }
}
