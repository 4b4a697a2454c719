/*
 * Tells GeckoLib which geometry, texture and animation files to use for SnowManGecko, all fixed
 * paths under the "wealth" namespace.
 */
package wealth.wealth.client.model;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

import wealth.wealth.entity.SnowManGecko;

public class SnowmanGeckoModel extends GeoModel<SnowManGecko> {
    @Override
    public class_2960 getModelResource(SnowManGecko animatable) {
        return class_2960.method_60655("wealth","geo/snow_man.geo.json");
    }

    @Override
    public class_2960 getTextureResource(SnowManGecko animatable) {
        return class_2960.method_60655("wealth","textures/entity/snow_man.png");
    }

    @Override
    public class_2960 getAnimationResource(SnowManGecko animatable) {
        return class_2960.method_60655("wealth","animations/snow_man.animation.json");
    }
}
