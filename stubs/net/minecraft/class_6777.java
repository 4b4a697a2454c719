// Stand-in for a vanilla screen (class_6777) that the mod only tests with instanceof.
package net.minecraft;

public class class_6777 extends class_437 {
    public class_6777() {
        super(class_2561.method_43473());
    }
}
