package wealth.wealth.client.model;

import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_572;
import net.minecraft.class_630;

import wealth.wealth.entity.HelsingEntity;

/**
 * Player-shaped Helsing with the player skin layout. HelsingRenderer poses and draws it itself.
 */
public class HelsingEntityModel extends class_572<HelsingEntity> {
    public static final class_5601 LAYER_LOCATION =
            new class_5601(class_2960.method_60655("wealth", "helsing"), "main");

    public HelsingEntityModel(class_630 root) {
        super(root);
    }
}
