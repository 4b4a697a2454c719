// Stand-in for a vanilla screen (class_440) that the mod only tests with instanceof.
package net.minecraft;

public class class_440 extends class_437 {
    public class_440() {
        super(class_2561.method_43473());
    }
}
