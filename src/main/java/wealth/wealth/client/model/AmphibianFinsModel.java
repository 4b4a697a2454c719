package wealth.wealth.client.model;

import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_572;
import net.minecraft.class_630;

/**
 * Only the fins: the biped parts hold no body cubes, just the fins, so after method_2818 copies
 * the player's pose the fins move with the head, body and arms.
 */
public class AmphibianFinsModel<T extends class_1309> extends class_572<T> {
    public static final class_5601 LAYER_LOCATION =
            new class_5601(class_2960.method_60655("wealth", "amphibian_fins"), "main");

    public AmphibianFinsModel(class_630 root) {
        super(root);
    }

    /**
     * All seven biped parts must exist, since the biped model looks each one up by name. The
     * texture is 64 by 64.
     */
    public static class_5607 getTexturedModelData() {
        class_5609 modelData = new class_5609();
        class_5610 root = modelData.method_32111();

        // Плавники по бокам головы
        root.method_32117("head", class_5606.method_32108()
                        .method_32101(0, 0).method_32097(-5.0F, -7.0F, -1.0F, 1.0F, 4.0F, 4.0F)
                        .method_32101(10, 0).method_32097(4.0F, -7.0F, -1.0F, 1.0F, 4.0F, 4.0F),
                class_5603.method_32090(0.0F, 0.0F, 0.0F));
        root.method_32117("hat", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F));

        // Плавник вдоль спины
        root.method_32117("body", class_5606.method_32108()
                        .method_32101(0, 8).method_32097(-0.5F, 1.0F, 2.0F, 1.0F, 10.0F, 3.0F),
                class_5603.method_32090(0.0F, 0.0F, 0.0F));

        // Плавники с внешней стороны рук
        root.method_32117("right_arm", class_5606.method_32108()
                        .method_32101(10, 8).method_32097(-4.0F, 1.0F, -1.0F, 1.0F, 6.0F, 3.0F),
                class_5603.method_32090(-5.0F, 2.0F, 0.0F));
        root.method_32117("left_arm", class_5606.method_32108()
                        .method_32101(20, 8).method_32097(3.0F, 1.0F, -1.0F, 1.0F, 6.0F, 3.0F),
                class_5603.method_32090(5.0F, 2.0F, 0.0F));

        root.method_32117("right_leg", class_5606.method_32108(), class_5603.method_32090(-1.9F, 12.0F, 0.0F));
        root.method_32117("left_leg", class_5606.method_32108(), class_5603.method_32090(1.9F, 12.0F, 0.0F));

        return class_5607.method_32110(modelData, 64, 64);
    }
}
