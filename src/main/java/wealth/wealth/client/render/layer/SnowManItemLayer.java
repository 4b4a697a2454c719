package wealth.wealth.client.render.layer;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_7833;
import net.minecraft.class_811;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

import wealth.wealth.entity.SnowManGecko;

/**
 * Draws an item on a SnowManGecko's GeckoLib model at its right_arm bone. The item supplier
 * returns a fresh stack only for that bone, no block is ever supplied, and the display transform
 * and matrix placement depend on the bone before the base layer draws.
 */
public class SnowManItemLayer extends BlockAndItemGeoLayer<SnowManGecko> {
    
    public SnowManItemLayer(GeoRenderer<SnowManGecko> renderer) {
        super(renderer,
            (bone, animatable) -> {
                if ("right_arm".equals(bone.getName())) {
                    return new class_1799(class_1802.field_8371);
                }
                return null;
            },
            (bone, animatable) -> null); // No block rendering for this bone
    }
    
    @Override
    public class_811 getTransformTypeForStack(GeoBone bone, class_1799 stack, SnowManGecko animatable) {
        if ("right_arm".equals(bone.getName())) {
            return class_811.field_4320;
        }
        return class_811.field_4315;
    }
    
    @Override
    public void renderForBone(class_4587 matrixStack, SnowManGecko animatable, GeoBone bone, class_1921 renderLayer, class_4597 vertexConsumerProvider, class_4588 vertexConsumer, float partialTick, int packedLight, int packedOverlay) {
        if ("right_arm".equals(bone.getName())) {
            matrixStack.method_22904(0.75, 1, 1.25);
            matrixStack.method_22907(class_7833.field_40714.rotationDegrees(90));
            matrixStack.method_22907(class_7833.field_40716.rotationDegrees(0));
            matrixStack.method_22907(class_7833.field_40718.rotationDegrees(180));
            matrixStack.method_22905(1f, 1f, 1f);
        }
        
        super.renderForBone(matrixStack, animatable, bone, renderLayer, vertexConsumerProvider, vertexConsumer, partialTick, packedLight, packedOverlay);
    }
}
