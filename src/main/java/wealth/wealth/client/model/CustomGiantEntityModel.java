package wealth.wealth.client.model;

import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_572;
import net.minecraft.class_630;

import wealth.wealth.entity.CustomGiantEntity;

/**
 * Biped at zombie size, like the vanilla giant. The renderer scales it by 6.
 */
public class CustomGiantEntityModel extends class_572<CustomGiantEntity> {
    public static final class_5601 LAYER_LOCATION =
            new class_5601(class_2960.method_60655("wealth", "giant"), "main");

    public CustomGiantEntityModel(class_630 root) {
        super(root);
    }
}
