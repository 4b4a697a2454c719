/*
 * Registers two status effects under the wealth namespace in the registry given by
 * class_7923.field_41174; both are registered through static fields when the class loads.
 * camel_activate also carries an attribute modifier of -0.25 with the id wealth:camel_activate,
 * while teleport_spawn has none. Calling registerEffects does nothing except make sure the class,
 * and so the registrations, are loaded.
 */
package wealth.wealth.events;

import net.minecraft.class_1291;
import net.minecraft.class_1322;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4081;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import wealth.wealth.effect.CamelActivateEffect;
import wealth.wealth.effect.TeleportEffect;

public class ModEffects {
    /**
     * Both effects pass the same class_4081 constant and the same colour value.
     */
    public static final class_6880<class_1291> CAMEL_ACTIVATE_EFFECT =
        registerStatusEffect("camel_activate",
            new CamelActivateEffect(class_4081.field_18273, 0x36EBAB)
                .method_5566(class_5134.field_23719,
                    class_2960.method_60655("wealth", "camel_activate"),
                    -0.25D, class_1322.class_1323.field_6331));

    public static final class_6880<class_1291> TELEPORT_SPAWN =
        registerStatusEffect("teleport_spawn",
            new TeleportEffect(class_4081.field_18273, 0x36EBAB));

    /**
     * Returns the registry holder from method_47985, which is what the fields keep instead of the
     * effect object.
     */
    private static class_6880<class_1291> registerStatusEffect(String name, class_1291 statusEffect) {
        return class_2378.method_47985(class_7923.field_41174,
            class_2960.method_60655("wealth", name), statusEffect);
    }

    public static void registerEffects() {
        // Registration happens in the static fields when the class is loaded
    }
}
