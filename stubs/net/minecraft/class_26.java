// Stand-in for Minecraft's PersistentStateManager (class_26): one world's persistent states by id, kept in memory.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Map<String, class_18> states = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        class_18 existing = states.get(id);
        if (existing != null) {
            return (T) existing;
        }
        T created = type.constructor().get();
        states.put(id, created);
        return created;
    }
}
