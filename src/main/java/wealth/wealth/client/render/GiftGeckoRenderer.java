/*
 * A GeckoLib entity renderer for GiftGecko that uses GiftGeckoModel and one fixed gift texture,
 * with field_4673 set to 1.0 in the constructor.
 */
package wealth.wealth.client.render;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

import wealth.wealth.client.model.GiftGeckoModel;
import wealth.wealth.entity.GiftGecko;

public class GiftGeckoRenderer extends GeoEntityRenderer<GiftGecko> {
    public GiftGeckoRenderer(class_5617.class_5618 context) {
        super(context, new GiftGeckoModel());
        field_4673 = 1.0F;
    }

    @Override
    public void method_3936(GiftGecko entity, float entityYaw, float partialTicks,
                            class_4587 matrixStack, class_4597 bufferIn, int packedLightIn) {
        // The push here and the pop after the superclass render bracket the scale, so it cannot
        // carry over to whatever is drawn after this entity; a factor of 1.0 leaves the size as it
        // is.
        matrixStack.method_22903();
        matrixStack.method_22905(1.0F, 1.0F, 1.0F);
        super.method_3936(entity, entityYaw, partialTicks, matrixStack, bufferIn, packedLightIn);
        matrixStack.method_22909();
    }

    @Override
    public class_2960 getTextureLocation(GiftGecko animatable) {
        return class_2960.method_60655("wealth", "textures/entity/gift.png");
    }
}
