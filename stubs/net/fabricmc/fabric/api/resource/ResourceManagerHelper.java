// Stand-in for Fabric API's ResourceManagerHelper: built-in resource packs of a mod and reload listeners per resource type.
package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;

public final class ResourceManagerHelper {
    private static final List<String> BUILTIN_PACK_IDS = new ArrayList<>();
    private static final Map<class_3264, ResourceManagerHelper> BY_TYPE = new EnumMap<>(class_3264.class);

    private final List<SimpleSynchronousResourceReloadListener> listeners = new ArrayList<>();

    private ResourceManagerHelper() {
    }

    public static synchronized ResourceManagerHelper get(class_3264 type) {
        return BY_TYPE.computeIfAbsent(type, t -> new ResourceManagerHelper());
    }

    public void registerReloadListener(SimpleSynchronousResourceReloadListener listener) {
        listeners.add(listener);
    }

    // Stand-in hook: a resource reload runs every registered listener in order.
    public void reload(class_3300 manager) {
        for (SimpleSynchronousResourceReloadListener listener : listeners) {
            listener.method_14491(manager);
        }
    }

    public static boolean registerBuiltinResourcePack(class_2960 id, ModContainer container, class_2561 displayName,
                                                      ResourcePackActivationType activationType) {
        String profileId = id.toString();
        if (BUILTIN_PACK_IDS.contains(profileId)) {
            return false;
        }
        BUILTIN_PACK_IDS.add(profileId);
        return true;
    }

    // Stand-in hook: the profile ids of the registered built-in packs, read by class_3283 when it scans.
    public static List<String> builtinPackIds() {
        return Collections.unmodifiableList(BUILTIN_PACK_IDS);
    }
}
