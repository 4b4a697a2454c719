// Stand-in for Minecraft's ItemTags (class_3489): the item tags the mod reads, with their vanilla members among the stand-in items.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Each tag's members are a fixed set here, unlike Minecraft, where tag contents are loaded from
 * data packs.
 */
public final class class_3489 {
    private static final Map<class_6862<class_1792>, Set<class_1792>> MEMBERS = new HashMap<>();

    public static final class_6862<class_1792> field_15527 = tag("fishes", Set.of(
            class_1802.field_8429, class_1802.field_8373, class_1802.field_8209,
            class_1802.field_8509, class_1802.field_8323, class_1802.field_8846));
    public static final class_6862<class_1792> field_49936 = tag("wolf_food", Set.of(
            class_1802.field_8429, class_1802.field_8373, class_1802.field_8209,
            class_1802.field_8509, class_1802.field_8323, class_1802.field_8846));

    private class_3489() {
    }

    private static class_6862<class_1792> tag(String path, Set<class_1792> members) {
        class_6862<class_1792> key = class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("minecraft", path));
        MEMBERS.put(key, members);
        return key;
    }

    static boolean contains(class_6862<class_1792> tag, class_1792 item) {
        Set<class_1792> members = MEMBERS.get(tag);
        return members != null && members.contains(item);
    }
}
