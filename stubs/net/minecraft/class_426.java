// Stand-in for a vanilla screen (class_426) that the mod only tests with instanceof.
package net.minecraft;

public class class_426 extends class_437 {
    public class_426() {
        super(class_2561.method_43473());
    }
}
