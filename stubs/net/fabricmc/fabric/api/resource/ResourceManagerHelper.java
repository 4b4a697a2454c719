// Stand-in for Fabric API's ResourceManagerHelper: registers built-in resource packs of a mod.
package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public final class ResourceManagerHelper {
    private static final List<String> BUILTIN_PACK_IDS = new ArrayList<>();

    private ResourceManagerHelper() {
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
