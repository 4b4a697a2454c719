// Stand-in for Minecraft's BlockEntityRendererFactory (class_5614) and its Context (class_5615).
package net.minecraft;

@FunctionalInterface
public interface class_5614<T extends class_2586> {
    class_827<T> method_32107(class_5615 ctx);

    final class class_5615 {
        // Stand-in constructor: the mod's block-entity renderers use nothing from the context.
        public class_5615() {
        }
    }
}
