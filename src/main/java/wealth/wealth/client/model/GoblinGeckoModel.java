/*
 * Tells GeckoLib which geometry, texture and animation files to use for GoblinGecko, each a fixed
 * path under the "wealth" namespace.
 */
package wealth.wealth.client.model;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

import wealth.wealth.entity.GoblinGecko;

public class GoblinGeckoModel extends GeoModel<GoblinGecko> {
    @Override
    public class_2960 getModelResource(GoblinGecko animatable) {
        return class_2960.method_60655("wealth","geo/goblin.geo.json");
    }

    @Override
    public class_2960 getTextureResource(GoblinGecko animatable) {
        return class_2960.method_60655("wealth","textures/entity/goblin.png");
    }

    @Override
    public class_2960 getAnimationResource(GoblinGecko animatable) {
        return class_2960.method_60655("wealth","animations/goblin.animation.json");
    }
}
