// Stand-in for Minecraft's ResourceManager (class_3300): serves the resources put into it, by identifier.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public class class_3300 {
    private final Map<class_2960, class_3298> resources = new LinkedHashMap<>();

    // Resources whose path lies under startingPath (a folder) and that the predicate accepts.
    public Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate) {
        String prefix = startingPath.endsWith("/") ? startingPath : startingPath + "/";
        Map<class_2960, class_3298> found = new LinkedHashMap<>();
        for (Map.Entry<class_2960, class_3298> entry : this.resources.entrySet()) {
            class_2960 id = entry.getKey();
            if (id.method_12832().startsWith(prefix) && allowedPathPredicate.test(id)) {
                found.put(id, entry.getValue());
            }
        }
        return found;
    }

    // Stand-in hook: adds (or replaces) the resource served under this identifier.
    public void put(class_2960 id, class_3298 resource) {
        this.resources.put(id, resource);
    }
}
