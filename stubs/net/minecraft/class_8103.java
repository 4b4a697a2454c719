// Stand-in for Minecraft's DamageTypeTags (class_8103): the damage type tag the mod checks, with its members.
package net.minecraft;

import java.util.Map;
import java.util.Set;

public final class class_8103 {
    public static final class_6862<class_8110> field_42246 = class_6862.method_40092(class_7924.field_42534, class_2960.method_60655("minecraft", "is_fire"));

    // No data packs here: the members of each tag are fixed.
    private static final Map<class_6862<class_8110>, Set<class_5321<class_8110>>> MEMBERS = Map.of(
            field_42246, Set.of(class_8111.field_42335, class_8111.field_42337, class_8111.field_42338, class_8111.field_42339,
                    class_8111.field_51566, class_8111.field_42321, class_8111.field_42324));

    private class_8103() {
    }

    static boolean contains(class_6862<class_8110> tag, class_5321<class_8110> type) {
        Set<class_5321<class_8110>> members = MEMBERS.get(tag);
        return members != null && members.contains(type);
    }
}
