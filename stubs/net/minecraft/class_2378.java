// Stand-in for Minecraft's Registry (class_2378): entries stored by identifier, with reverse lookup.
package net.minecraft;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class class_2378<T> implements Iterable<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final class_2960 defaultId;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();

    // Stand-in constructor (the registry implementations' job); defaultId may be null.
    public class_2378(class_5321<? extends class_2378<T>> key, class_2960 defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.add(id, entry);
        return entry;
    }

    public static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T entry) {
        return registry.add(id, entry);
    }

    @SuppressWarnings("unchecked")
    private class_6880.class_6883<T> add(class_2960 id, T entry) {
        // This stub has no frozen state, so entries can be added at any time, unlike the game's
        // registries, which throw once frozen. Duplicate ids or values throw here as they do
        // there.
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + key.method_29177());
        }
        if (byValue.containsKey(entry)) {
            throw new IllegalStateException("Adding duplicate value '" + entry + "' to registry " + key.method_29177());
        }
        class_6880.class_6883<T> ref = new class_6880.class_6883<>(class_5321.method_29179((class_5321<class_2378<T>>) key, id), entry);
        byId.put(id, ref);
        byValue.put(entry, ref);
        return ref;
    }

    // Unknown ids give null, or the default entry in registries that have one (items, blocks).
    public T method_10223(class_2960 id) {
        class_6880.class_6883<T> ref = id == null ? null : byId.get(id);
        if (ref == null && defaultId != null) {
            ref = byId.get(defaultId);
        }
        return ref == null ? null : ref.comp_349();
    }

    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> ref = byValue.get(value);
        if (ref == null) {
            return defaultId;
        }
        return ref.method_40237().method_29177();
    }

    public Optional<class_6880.class_6883<T>> method_40264(class_5321<T> entryKey) {
        if (!entryKey.method_41185().equals(key.method_29177())) {
            return Optional.empty();
        }
        return Optional.ofNullable(byId.get(entryKey.method_29177()));
    }

    // Registered values give their reference; others are wrapped as a bare entry.
    public class_6880<T> method_47983(T value) {
        class_6880.class_6883<T> ref = byValue.get(value);
        if (ref != null) {
            return ref;
        }
        return new class_6880<>() {
            @Override
            public T comp_349() {
                return value;
            }

            @Override
            public Optional<class_5321<T>> method_40230() {
                return Optional.empty();
            }
        };
    }

    public boolean method_10250(class_2960 id) {
        return byId.containsKey(id);
    }

    @Override
    public Iterator<T> iterator() {
        List<T> values = new ArrayList<>();
        for (class_6880.class_6883<T> ref : byId.values()) {
            values.add(ref.comp_349());
        }
        return values.iterator();
    }
}
