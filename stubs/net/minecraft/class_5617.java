// Stand-in for Minecraft's EntityRendererFactory (class_5617) and its Context (class_5618).
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> method_32166(class_5618 ctx);

    final class class_5618 {
        private final class_5599 modelLoader;
        private final class_759 heldItemRenderer;

        // Stand-in constructor: only the parts the renderers use.
        public class_5618(class_5599 modelLoader, class_759 heldItemRenderer) {
            this.modelLoader = modelLoader;
            this.heldItemRenderer = heldItemRenderer;
        }

        public class_630 method_32167(class_5601 layer) {
            return modelLoader.method_32072(layer);
        }

        public class_759 method_43338() {
            return heldItemRenderer;
        }
    }
}
