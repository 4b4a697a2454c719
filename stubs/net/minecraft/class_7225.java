// Stand-in for Minecraft's RegistryWrapper (class_7225) and its WrapperLookup (class_7874).
package net.minecraft;

public interface class_7225<T> {
    interface class_7874 {
        // Stand-in hook: the lookup over every registry of the process (the server and worlds hand this out).
        class_7874 REGISTRIES = new class_7874() {
        };

        default <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
            return class_7923.lookup(key);
        }
    }
}
