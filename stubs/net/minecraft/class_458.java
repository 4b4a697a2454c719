// Stand-in for a vanilla screen (class_458) that the mod only tests with instanceof.
package net.minecraft;

public class class_458 extends class_437 {
    public class_458() {
        super(class_2561.method_43473());
    }
}
