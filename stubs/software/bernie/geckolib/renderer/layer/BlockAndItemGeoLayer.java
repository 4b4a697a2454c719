// Stand-in for GeckoLib's BlockAndItemGeoLayer: picks an item stack and/or block state to show on each bone.
package software.bernie.geckolib.renderer.layer;

import java.util.function.BiFunction;

import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2680;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_811;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;

public class BlockAndItemGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    protected final BiFunction<GeoBone, T, class_1799> stackForBone;
    protected final BiFunction<GeoBone, T, class_2680> blockForBone;

    public BlockAndItemGeoLayer(GeoRenderer<T> renderer, BiFunction<GeoBone, T, class_1799> stackForBone,
                                BiFunction<GeoBone, T, class_2680> blockForBone) {
        super(renderer);
        this.stackForBone = stackForBone;
        this.blockForBone = blockForBone;
    }

    protected class_1799 getStackForBone(GeoBone bone, T animatable) {
        return stackForBone.apply(bone, animatable);
    }

    protected class_2680 getBlockForBone(GeoBone bone, T animatable) {
        return blockForBone.apply(bone, animatable);
    }

    protected class_811 getTransformTypeForStack(GeoBone bone, class_1799 stack, T animatable) {
        return class_811.field_4315;
    }

    // Looks up what this bone carries; the item would be drawn in getTransformTypeForStack's mode. Nothing is drawn.
    @Override
    public void renderForBone(class_4587 poseStack, T animatable, GeoBone bone, class_1921 renderType,
                              class_4597 bufferSource, class_4588 buffer, float partialTick, int packedLight, int packedOverlay) {
        class_1799 stack = getStackForBone(bone, animatable);
        if (stack != null) {
            getTransformTypeForStack(bone, stack, animatable);
        }
        getBlockForBone(bone, animatable);
    }
}
