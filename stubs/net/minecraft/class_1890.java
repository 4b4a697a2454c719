// Stand-in for Minecraft's EnchantmentHelper (class_1890).
package net.minecraft;

public final class class_1890 {
    private class_1890() {
    }

    // Highest level of the enchantment on the entity's equipment. Stand-in stacks carry no
    // enchantment component, so every level is 0.
    public static int method_8203(class_6880<class_1887> enchantment, class_1309 entity) {
        return 0;
    }
}
