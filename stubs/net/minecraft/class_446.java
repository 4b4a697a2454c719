// Stand-in for a vanilla screen (class_446) that the mod only tests with instanceof.
package net.minecraft;

public class class_446 extends class_437 {
    public class_446() {
        super(class_2561.method_43473());
    }
}
