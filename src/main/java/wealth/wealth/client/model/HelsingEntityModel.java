package wealth.wealth.client.model;

import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_5605;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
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

    /**
     * The vanilla biped parts on a 64 by 64 texture.
     */
    public static class_5607 getTexturedModelData() {
        class_5609 modelData = class_572.method_32011(class_5605.field_27715, 0.0F);
        return class_5607.method_32110(modelData, 64, 64);
    }
}
