/*
 * Tells GeckoLib which geometry, texture and animation files to use for KrampusEntity, all fixed
 * paths in the "wealth" namespace.
 */
package wealth.wealth.client.model;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

import wealth.wealth.entity.KrampusEntity;

public class KrampusModel extends GeoModel<KrampusEntity> {

    @Override
    public class_2960 getModelResource(KrampusEntity animatable) {
        return class_2960.method_60655("wealth", "geo/krampus.geo.json");
    }

    @Override
    public class_2960 getTextureResource(KrampusEntity animatable) {
        return class_2960.method_60655("wealth", "textures/entity/krampus.png");
    }

    @Override
    public class_2960 getAnimationResource(KrampusEntity animatable) {
        return class_2960.method_60655("wealth", "animations/krampus.animation.json");
    }
}
