/*
 * Draws an item on a GoblinGecko's GeckoLib model at its right_arm bone. The item supplier returns
 * a fresh stack for that bone and null for every other bone, and the block supplier always returns
 * null. The display transform and matrix placement are chosen per bone before the base layer draws
 * the stack.
 */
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

import wealth.wealth.entity.GoblinGecko;

public class GoblinItemLayer extends BlockAndItemGeoLayer<GoblinGecko> {
    
    public GoblinItemLayer(GeoRenderer<GoblinGecko> renderer) {
        // A new stack is created on each lookup of right_arm, so no stack is shared between
        // frames. Null marks a bone that holds nothing.
        super(renderer,
            (bone, animatable) -> {
                if ("right_arm".equals(bone.getName())) {
                    return new class_1799(class_1802.field_8371);
                }
                return null;
            },
            (bone, animatable) -> null);
    }
    
    @Override
    public class_811 getTransformTypeForStack(GeoBone bone, class_1799 stack, GoblinGecko animatable) {
        if ("right_arm".equals(bone.getName())) {
            return class_811.field_4320;
        }
        return class_811.field_4315;
    }
    
    @Override
    public void renderForBone(class_4587 matrixStack, GoblinGecko animatable, GeoBone bone, class_1921 renderLayer, class_4597 vertexConsumerProvider, class_4588 vertexConsumer, float partialTick, int packedLight, int packedOverlay) {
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
