// Stand-in for Minecraft's TypeFilter (class_5575): narrows a base type to a subclass.
package net.minecraft;

public interface class_5575<B, T extends B> {
    static <B, T extends B> class_5575<B, T> method_31795(Class<T> type) {
        return new class_5575<>() {
            @Override
            public T method_31796(B obj) {
                return type.isInstance(obj) ? type.cast(obj) : null;
            }

            @Override
            public Class<? extends B> method_31794() {
                return type;
            }
        };
    }

    T method_31796(B obj);

    Class<? extends B> method_31794();
}
