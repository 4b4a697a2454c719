// Stand-in for Minecraft's ResourcePackManager (class_3283): the known pack ids (built-in packs registered through Fabric) and the enabled ones, in order.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;

public class class_3283 {
    private final Set<String> available = new LinkedHashSet<>();
    private final List<String> enabled = new ArrayList<>();

    // Finds the packs again; enabled packs that are gone are dropped.
    public void method_14445() {
        this.available.clear();
        this.available.addAll(ResourceManagerHelper.builtinPackIds());
        this.enabled.retainAll(this.available);
    }

    // Enables exactly these packs, in this order; unknown ids are ignored.
    public void method_14447(Collection<String> enabledIds) {
        this.enabled.clear();
        for (String id : enabledIds) {
            if (this.available.contains(id) && !this.enabled.contains(id)) {
                this.enabled.add(id);
            }
        }
    }

    public Collection<String> method_29210() {
        return Collections.unmodifiableList(new ArrayList<>(this.enabled));
    }
}
