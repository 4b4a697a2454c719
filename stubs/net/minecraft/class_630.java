// Stand-in for Minecraft's ModelPart (class_630): named children, visibility and rotation angles; drawing does nothing.
package net.minecraft;

import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Children are fixed at construction, and looking up an unknown name throws
 * NoSuchElementException.
 */
public final class class_630 {
    public boolean field_3665 = true;
    public float field_3654;
    public float field_3675;
    public float field_3674;
    private final Map<String, class_630> children;

    public class_630(Map<String, class_630> children) {
        this.children = Map.copyOf(children);
    }

    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public void method_22698(class_4587 matrices, class_4588 vertices, int light, int overlay) {
    }
}
