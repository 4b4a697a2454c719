/*
 * Declares a key wealth:goblin_attack in the registry named by class_7924.field_42534, and a
 * class_8110 value with the id goblin_attack, a class_8108 constant and 0.1f.
 */
package wealth.wealth.events;

import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8108;
import net.minecraft.class_8110;

public class ModDamageTypes {
    public static final class_5321<class_8110> GOBLIN_ATTACK_KEY =
            class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("wealth", "goblin_attack"));

    public static final class_8110 GOBLIN_ATTACK =
            new class_8110("goblin_attack", class_8108.field_42287, 0.1f);
}
