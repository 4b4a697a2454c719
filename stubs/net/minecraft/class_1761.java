// Stand-in for Minecraft's ItemGroup (class_1761): a creative tab with an icon, a name and its entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final Supplier<class_1799> iconSupplier;
    private final class_2561 displayName;
    private final class_7914 entryCollector;
    private List<class_1799> displayStacks = List.of();

    protected class_1761(Supplier<class_1799> iconSupplier, class_2561 displayName, class_7914 entryCollector) {
        this.iconSupplier = iconSupplier;
        this.displayName = displayName;
        this.entryCollector = entryCollector;
    }

    public class_2561 method_7737() {
        return displayName;
    }

    public class_1799 method_7747() {
        // The supplier runs on every call in this stub, so each call gives a new stack, unlike
        // Minecraft, whose ItemGroup builds the icon once and then returns that same stack.
        return iconSupplier.get();
    }

    // Runs the entry collector again and keeps what it added.
    public void method_47306(class_8128 displayContext) {
        List<class_1799> stacks = new ArrayList<>();
        entryCollector.accept(displayContext, new class_7704() {
            @Override
            public void method_45420(class_1799 stack) {
                // This stub accepts every stack, unlike Minecraft, which throws when a stack's
                // count is not exactly 1 or when the same stack is added twice to a tab.
                stacks.add(stack);
            }
        });
        displayStacks = List.copyOf(stacks);
    }

    public Collection<class_1799> method_45414() {
        return displayStacks;
    }

    public record class_8128(class_7699 enabledFeatures, boolean hasPermissions, class_7225.class_7874 lookup) {
    }

    public interface class_7704 {
        void method_45420(class_1799 stack);

        default void method_45421(class_1935 item) {
            method_45420(new class_1799(item));
        }
    }

    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    public static class class_7913 {
        private Supplier<class_1799> iconSupplier = () -> class_1799.field_8037;
        private class_2561 displayName;
        private class_7914 entryCollector = (context, entries) -> {
        };

        public class_7913() {
        }

        public class_7913 method_47320(Supplier<class_1799> iconSupplier) {
            this.iconSupplier = iconSupplier;
            return this;
        }

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public class_7913 method_47317(class_7914 entryCollector) {
            this.entryCollector = entryCollector;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(iconSupplier, displayName, entryCollector);
        }
    }
}
