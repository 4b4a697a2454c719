// Stand-in for a vanilla screen (class_5375) that the mod only tests with instanceof.
package net.minecraft;

public class class_5375 extends class_437 {
    public class_5375() {
        super(class_2561.method_43473());
    }
}
