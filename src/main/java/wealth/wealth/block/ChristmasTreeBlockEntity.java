package wealth.wealth.block;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

import wealth.wealth.ModBlockEntities;

/**
 * Block entity of the Christmas tree, the GeckoLib animatable that ChristmasTreeModel draws.
 */
public class ChristmasTreeBlockEntity extends class_2586 implements GeoBlockEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public ChristmasTreeBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.CHRISTMAS_TREE, pos, state);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // No animation name is known, so the tree keeps the pose of its model.
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
