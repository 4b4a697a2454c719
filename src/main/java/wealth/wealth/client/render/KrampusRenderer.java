/*
 * Renders KrampusEntity through GeckoLib with KrampusModel, a fixed texture path and a shadow
 * radius of 1.0. On each render it scales the pose by 1.5 in a pushed matrix before delegating to
 * the parent. As a result the whole model, including anything the parent draws afterwards, appears
 * 1.5 times larger.
 */
package wealth.wealth.client.render;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

import wealth.wealth.client.model.KrampusModel;
import wealth.wealth.entity.KrampusEntity;

public class KrampusRenderer extends GeoEntityRenderer<KrampusEntity> {
    public KrampusRenderer(class_5617.class_5618 context) {
        super(context, new KrampusModel());
        this.field_4673 = 1.0f;
    }

    @Override
    public class_2960 getTextureLocation(KrampusEntity animatable) {
        return class_2960.method_60655("wealth", "textures/entity/krampus.png");
    }

    @Override
    public void method_3936(KrampusEntity entity, float entityYaw, float partialTicks, class_4587 matrixStack, class_4597 bufferIn, int packedLightIn) {
        // The push and pop bracket the scale, so it does not carry over to whatever is rendered
        // next.
        matrixStack.method_22903();
        matrixStack.method_22905(1.5f, 1.5f, 1.5f);
        super.method_3936(entity, entityYaw, partialTicks, matrixStack, bufferIn, packedLightIn);
        matrixStack.method_22909();
    }
}
