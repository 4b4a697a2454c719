// Stand-in for Minecraft's DataTracker (class_2945): the values an entity declared, kept per key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class class_2945 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final class_1297 entity;
    private final Map<class_2940<?>, Object> values;

    private class_2945(class_1297 entity, Map<class_2940<?>, Object> values) {
        this.entity = entity;
        this.values = values;
    }

    // Every key gets its own id; the owning class is only recorded by the caller.
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) {
        return new class_2940<>(NEXT_ID.getAndIncrement(), handler);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) {
        if (!values.containsKey(key)) {
            throw new IllegalArgumentException("Unknown tracked data " + key + " for " + entity.getClass().getName());
        }
        return (T) values.get(key);
    }

    public <T> void method_12778(class_2940<T> key, T value) {
        if (!values.containsKey(key)) {
            throw new IllegalArgumentException("Unknown tracked data " + key + " for " + entity.getClass().getName());
        }
        // The value is only stored, while the game, when the value changes, marks the entry dirty
        // for syncing and calls the entity's onTrackedDataSet, which never happens in this stub.
        values.put(key, value);
    }

    public static class class_9222 {
        private final class_1297 entity;
        private final Map<class_2940<?>, Object> values = new HashMap<>();

        public class_9222(class_1297 entity) {
            this.entity = entity;
        }

        public <T> class_9222 method_56912(class_2940<T> key, T value) {
            if (values.containsKey(key)) {
                throw new IllegalArgumentException("Duplicate tracked data " + key + " for " + entity.getClass().getName());
            }
            values.put(key, value);
            return this;
        }

        public class_2945 method_56914() {
            return new class_2945(entity, values);
        }
    }
}
