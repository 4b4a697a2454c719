/*
 * Only names the guard's model layer and passes the baked root part unchanged to the biped base;
 * it adds no parts or pose logic.
 */
package wealth.wealth.client.model;

import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_572;
import net.minecraft.class_630;

import wealth.wealth.entity.GuardEntity;

/**
 * Player-shaped guard with the player skin layout.
 */
public class GuardEntityModel extends class_572<GuardEntity> {
    public static final class_5601 LAYER_LOCATION =
            new class_5601(class_2960.method_60655("wealth", "guard"), "main");

    /**
     * The root must hold every biped part, since the base looks each one up by name.
     */
    public GuardEntityModel(class_630 root) {
        super(root);
    }
}
