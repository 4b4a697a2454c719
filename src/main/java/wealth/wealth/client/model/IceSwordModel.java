/*
 * Tells GeckoLib which geometry, texture and animation files to use for the ice sword item, under
 * the "wealth" namespace.
 */
package wealth.wealth.client.model;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

import wealth.wealth.item.IceSwordItem;

public class IceSwordModel extends GeoModel<IceSwordItem> {
    @Override
    public class_2960 getModelResource(IceSwordItem animatable) {
        return class_2960.method_60655("wealth","geo/ice_sword.geo.json");
    }

    @Override
    public class_2960 getTextureResource(IceSwordItem animatable) {
        return class_2960.method_60655("wealth","textures/newyear/ice_sword.png");
    }

    @Override
    public class_2960 getAnimationResource(IceSwordItem animatable) {
        return class_2960.method_60655("wealth","animations/ice_sword.animation.json");
    }
}
