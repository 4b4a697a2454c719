// Stand-in for a vanilla screen (class_435) that the mod only tests with instanceof.
package net.minecraft;

public class class_435 extends class_437 {
    public class_435() {
        super(class_2561.method_43473());
    }
}
