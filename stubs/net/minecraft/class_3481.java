// Stand-in for Minecraft's BlockTags (class_3481): block tag keys and which blocks they hold.
package net.minecraft;

import java.util.Map;
import java.util.Set;

public final class class_3481 {
    // SWORD_EFFICIENT
    public static final class_6862<class_2248> field_44469 = class_6862.method_40092(
            class_5321.<class_2248>method_29180(class_2960.method_60655("minecraft", "block")),
            class_2960.method_60655("minecraft", "sword_efficient"));

    // Members of each tag (the stand-in's tag data).
    private static final Map<class_6862<class_2248>, Set<class_2248>> MEMBERS = Map.of(
            field_44469, Set.of(class_2246.field_10503, class_2246.field_9988, class_2246.field_10539));

    private class_3481() {
    }

    static boolean contains(class_6862<class_2248> tag, class_2248 block) {
        Set<class_2248> members = MEMBERS.get(tag);
        return members != null && members.contains(block);
    }
}
