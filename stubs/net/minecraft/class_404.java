// Stand-in for a vanilla screen (class_404) that the mod only tests with instanceof.
package net.minecraft;

public class class_404 extends class_437 {
    public class_404() {
        super(class_2561.method_43473());
    }
}
