/*
 * GeckoLib renderer for SnowManGecko that picks texture and size from the entity's health, with a
 * fixed shadow radius of 6.0 and one item layer. Both methods use the same threshold of 250, so
 * the angry texture and the smaller size always appear together. At health 249 the model is drawn
 * with the angry texture at a uniform 3×. At 250 it uses the normal texture, 6× in width and depth
 * and 4.25× in height.
 */
package wealth.wealth.client.render;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

import wealth.wealth.client.model.SnowmanGeckoModel;
import wealth.wealth.client.render.layer.SnowManItemLayer;
import wealth.wealth.entity.SnowManGecko;

public class SnowManGeckoRenderer extends GeoEntityRenderer<SnowManGecko> {
    public SnowManGeckoRenderer(class_5617.class_5618 context) {
        super(context, new SnowmanGeckoModel());
        // Adds SnowManItemLayer, which receives this renderer itself.
        this.field_4673 = 6.0f;
        this.addRenderLayer(new SnowManItemLayer(this));
    }

    @Override
    public class_2960 getTextureLocation(SnowManGecko animatable) {
        if (animatable.method_6032() < 250) {
            return class_2960.method_60655("wealth", "textures/entity/snow_man_angree.png");
        } else {
            return class_2960.method_60655("wealth", "textures/entity/snow_man.png");
        }
    }

    @Override
    public void method_3936(SnowManGecko entity, float entityYaw, float partialTicks, class_4587 matrixStack, class_4597 bufferIn, int packedLightIn) {
        // The scale is pushed and popped around the parent call, so it affects only this entity's
        // draw.
        matrixStack.method_22903();
        if (entity.method_6032() < 250) {
            matrixStack.method_22905(3.0f, 3.0f, 3.0f);
        } else {
            matrixStack.method_22905(6.0f, 4.25f, 6.0f);
        }
        super.method_3936(entity, entityYaw, partialTicks, matrixStack, bufferIn, packedLightIn);
        matrixStack.method_22909();
    }
}
