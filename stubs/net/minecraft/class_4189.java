// Stand-in for a vanilla screen (class_4189) that the mod only tests with instanceof.
package net.minecraft;

public class class_4189 extends class_437 {
    public class_4189() {
        super(class_2561.method_43473());
    }
}
