// Stand-in for a vanilla screen (class_443) that the mod only tests with instanceof.
package net.minecraft;

public class class_443 extends class_437 {
    public class_443() {
        super(class_2561.method_43473());
    }
}
