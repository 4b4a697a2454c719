// Stand-in for Minecraft's GameRules (class_1928): rule keys, rule types, boolean rules and their per-server values.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.server.MinecraftServer;

/**
 * Models only boolean rules, with no integer rules, saving, loading or copying as Minecraft's
 * GameRules has.
 */
public class class_1928 {
    // Every rule registered in this process, by key.
    private static final Map<class_4313<?>, class_4314<?>> TYPES = new LinkedHashMap<>();

    private final Map<class_4313<?>, Object> rules = new HashMap<>();

    public static <T extends class_4315<T>> class_4313<T> method_8359(String name, class_5198 category, class_4314<T> type) {
        class_4313<T> key = new class_4313<>(name, category);
        if (TYPES.putIfAbsent(key, type) != null) {
            throw new IllegalStateException("Duplicate game rule registration for " + name);
        }
        return key;
    }

    // Rules registered after this object was made still get their initial value on first read.
    @SuppressWarnings("unchecked")
    public <T extends class_4315<T>> T method_20746(class_4313<T> key) {
        return (T) rules.computeIfAbsent(key, k -> {
            class_4314<?> type = TYPES.get(k);
            if (type == null) {
                throw new IllegalArgumentException("Tried to access invalid game rule " + k.method_20771());
            }
            return type.createRule();
        });
    }

    public boolean method_8355(class_4313<class_4310> key) {
        return method_20746(key).method_20753();
    }

    public static final class class_4313<T extends class_4315<T>> {
        private final String name;
        private final class_5198 category;

        public class_4313(String name, class_5198 category) {
            this.name = name;
            this.category = category;
        }

        public String method_20771() {
            return name;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof class_4313<?> other && other.name.equals(name);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name);
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Keeps only the factory and change callback; Minecraft's type also holds the command argument
     * type and a visitor hook.
     */
    public static class class_4314<T extends class_4315<T>> {
        private final Function<class_4314<T>, T> ruleFactory;
        private final BiConsumer<MinecraftServer, T> changeCallback;

        class_4314(Function<class_4314<T>, T> ruleFactory, BiConsumer<MinecraftServer, T> changeCallback) {
            this.ruleFactory = ruleFactory;
            this.changeCallback = changeCallback;
        }

        T createRule() {
            return ruleFactory.apply(this);
        }
    }

    public abstract static class class_4315<T extends class_4315<T>> {
        protected final class_4314<T> field_19413;

        protected class_4315(class_4314<T> type) {
            this.field_19413 = type;
        }

        @SuppressWarnings("unchecked")
        protected void changed(MinecraftServer server) {
            if (server != null) {
                field_19413.changeCallback.accept(server, (T) this);
            }
        }
    }

    public static class class_4310 extends class_4315<class_4310> {
        private boolean value;

        class_4310(class_4314<class_4310> type, boolean value) {
            super(type);
            this.value = value;
        }

        // Named as the mod's invoker names it (GameRulesBooleanRuleMixin); public so the stand-in host can use it.
        public static class_4314<class_4310> create(boolean initialValue, BiConsumer<MinecraftServer, class_4310> changeCallback) {
            return new class_4314<>(type -> new class_4310(type, initialValue), changeCallback);
        }

        public boolean method_20753() {
            return value;
        }

        public void method_20758(boolean value, MinecraftServer server) {
            this.value = value;
            changed(server);
        }
    }

    /**
     * One category here; Minecraft's has several, each with a translation key.
     */
    public enum class_5198 {
        field_24100
    }
}
