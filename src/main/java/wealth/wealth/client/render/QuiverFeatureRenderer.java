/*
 * Feature layer for biped-model living entities that draws the item worn in the chest slot when
 * that item is a QuiverItem. It offsets and turns the pose, asks the item renderer for the baked
 * model of that stack for this entity and world, and renders the stack with the default overlay.
 * The push sits before a try and the pop in finally, so the matrix stack stays balanced even if
 * rendering throws.
 */
package wealth.wealth.client.render;

import net.minecraft.class_1087;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_591;
import net.minecraft.class_7833;
import net.minecraft.class_811;

import wealth.wealth.item.QuiverItem;

public class QuiverFeatureRenderer extends class_3887<class_1309, class_591<class_1309>> {

    public QuiverFeatureRenderer(class_3883<class_1309, class_591<class_1309>> context) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 ms, class_4597 vcp, int light,
                       class_1309 player,
                       float limbAngle, float limbDistance,
                       float tickDelta, float animationProgress,
                       float headYaw, float headPitch) {

        class_1799 chest = player.method_6118(class_1304.field_6174);

        // Any other chest item, or an empty slot, ends the layer before the matrix stack is
        // touched.
        if (!(chest.method_7909() instanceof QuiverItem)) {
            return;
        }

        ms.method_22903();
        try {
            ms.method_46416(0.0f, 0.46875f, 0.25f);

            // Two 180° turns about different axes; order matters, because the second turn is
            // applied in the frame left by the first.
            ms.method_22907(class_7833.field_40716.rotationDegrees(180.0f));
            ms.method_22907(class_7833.field_40718.rotationDegrees(180.0F));

            class_310 client = class_310.method_1551();
            // The model is resolved per entity and world so that item model overrides depending on
            // them can apply; the entity id is passed as the seed.
            class_1087 model =
                    client.method_1480().method_4019(
                            chest,
                            player.method_37908(),
                            player,
                            player.method_5628()
                    );

            client.method_1480().method_23179(
                    chest,
                    class_811.field_4315,
                    false,
                    ms, vcp, light,
                    class_4608.field_21444,
                    model
            );
        } finally {
            ms.method_22909();
        }
    }
}
