/*
 * Tells GeckoLib which geometry, texture and animation files to use for GiftGecko, all from the
 * "wealth" namespace.
 */
package wealth.wealth.client.model;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

import wealth.wealth.entity.GiftGecko;

public class GiftGeckoModel  extends GeoModel<GiftGecko> {
    @Override
    public class_2960 getModelResource(GiftGecko animatable) {
        return class_2960.method_60655("wealth","geo/gift.geo.json");
    }

    @Override
    public class_2960 getTextureResource(GiftGecko animatable) {
        return class_2960.method_60655("wealth","textures/entity/gift.png");
    }

    @Override
    public class_2960 getAnimationResource(GiftGecko animatable) {
        return class_2960.method_60655("wealth","animations/gift.animation.json");
    }
}
