/*
 * Tells GeckoLib which geometry, texture and animation files to use for the Christmas tree block
 * entity, all under the "wealth" namespace.
 */
package wealth.wealth.client.model;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

import wealth.wealth.block.ChristmasTreeBlockEntity;

public class ChristmasTreeModel extends GeoModel<ChristmasTreeBlockEntity> {
    @Override
    public class_2960 getModelResource(ChristmasTreeBlockEntity animatable) {
        return class_2960.method_60655("wealth","geo/christmas_tree.geo.json");
    }

    @Override
    public class_2960 getTextureResource(ChristmasTreeBlockEntity animatable) {
        return class_2960.method_60655("wealth","textures/newyear/christmas_tree.png");
    }

    @Override
    public class_2960 getAnimationResource(ChristmasTreeBlockEntity animatable) {
        return class_2960.method_60655("wealth","animations/christmas_tree.animation.json");
    }
}
