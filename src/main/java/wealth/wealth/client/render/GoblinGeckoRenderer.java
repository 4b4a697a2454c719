/*
 * A GeckoLib entity renderer for GoblinGecko that draws the model at half size and adds
 * GoblinItemLayer as an extra render layer. The texture switches to the one under textures/newyear
 * whenever DateUtils.isHalloweenPeriod() returns true, and otherwise uses the default goblin
 * texture.
 */
package wealth.wealth.client.render;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

import wealth.wealth.client.model.GoblinGeckoModel;
import wealth.wealth.client.render.layer.GoblinItemLayer;
import wealth.wealth.entity.GoblinGecko;
import wealth.wealth.utils.DateUtils;

public class GoblinGeckoRenderer extends GeoEntityRenderer<GoblinGecko> {
    public GoblinGeckoRenderer(class_5617.class_5618 context) {
        super(context, new GoblinGeckoModel());
        this.field_4673 = 0.3f;
        addRenderLayer(new GoblinItemLayer(this));
    }

    @Override
    public void method_3936(GoblinGecko entity, float entityYaw, float partialTicks,
                            class_4587 matrixStack, class_4597 bufferIn, int packedLightIn) {
        matrixStack.method_22903();
        // Halves all three axes; the surrounding push and pop keep the scale to this call so later
        // rendering is unaffected.
        matrixStack.method_22905(0.5F, 0.5F, 0.5F);
        super.method_3936(entity, entityYaw, partialTicks, matrixStack, bufferIn, packedLightIn);
        matrixStack.method_22909();
    }

    @Override
    public class_2960 getTextureLocation(GoblinGecko animatable) {
        if (DateUtils.isHalloweenPeriod()) {
            return class_2960.method_60655("wealth", "textures/newyear/goblin.png");
        }
        return class_2960.method_60655("wealth", "textures/entity/goblin.png");
    }
}
