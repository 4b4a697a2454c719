/*
 * Registers two component types, backpack_inventory and quiver_inventory, in
 * class_7923.field_49658, each encoded through its own class's CODEC. The registrations run in the
 * static initialisers, so init's job is to force the class to load. Its message names only the
 * quiver component, though both are registered by then.
 */
package wealth.wealth;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

import wealth.wealth.components.BackpackInventoryComponent;
import wealth.wealth.components.QuiverInventoryComponent;

public class ModComponents {

    /**
     * method_57881 attaches the codec and method_57880 finishes the builder; the id given to
     * class_2960.method_60655 is the key both registrations use.
     */
    public static final class_9331<BackpackInventoryComponent> BACKPACK_INVENTORY =
            class_2378.method_10230(
                    class_7923.field_49658,
                    class_2960.method_60655("wealth", "backpack_inventory"),
                    class_9331.<BackpackInventoryComponent>method_57873()
                            .method_57881(BackpackInventoryComponent.CODEC)
                            .method_57880()
            );
    public static final class_9331<QuiverInventoryComponent> QUIVER_INVENTORY =
            class_2378.method_10230(
                    class_7923.field_49658,
                    class_2960.method_60655("wealth", "quiver_inventory"),
                    class_9331.<QuiverInventoryComponent>method_57873()
                            .method_57881(QuiverInventoryComponent.CODEC)
                            .method_57880()
            );

    public static void init() {
        System.out.println("QuiverInventoryComponent зарегистрирован!");
    }
}
