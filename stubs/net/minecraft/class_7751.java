// Stand-in for Minecraft's CamelEntityModel (class_7751): a camel model built from a root part.
package net.minecraft;

public class class_7751<T extends class_7689> extends class_583<T> {
    private final class_630 root;

    public class_7751(class_630 root) {
        this.root = root;
    }

    // The camel layer definition; the stand-in keeps an empty root, since its model reads no parts.
    public static class_5607 method_45707() {
        return class_5607.method_32110(new class_5609(), 128, 128);
    }
}
