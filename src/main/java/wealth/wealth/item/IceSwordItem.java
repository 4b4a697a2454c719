/*
 * Sword item with a looping GeckoLib animation, plus a custom mining component and attribute
 * modifiers attached in the constructor. The constructor adds both components to the settings
 * before calling super, then registers the item as a synced animatable. On the server, each hit
 * spawns ten particles at the target's mid-height and gives the target a 100-tick effect at
 * amplifier 2, then the superclass hit result is returned. Rendering goes through
 * createGeoRenderer, which hands GeckoLib the current value of the public renderProviderHolder.
 */
package wealth.wealth.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1832;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_5134;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.minecraft.class_9334;
import net.minecraft.class_9424;

import org.apache.commons.lang3.mutable.MutableObject;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

public class IceSwordItem extends class_1829 implements GeoItem {

    /**
     * Empty when constructed; createGeoRenderer passes whatever it holds at call time.
     */
    public final MutableObject<GeoRenderProvider> renderProviderHolder = new MutableObject<>();

    /**
     * A single animation, looped indefinitely by thenLoop, shared as a static by every instance.
     */
    private static final RawAnimation ICE_ANIM =
            RawAnimation.begin().thenLoop("animation.ice_sword.ice");

    /**
     * A singleton cache keeps one animation state per item rather than per stack.
     */
    private final AnimatableInstanceCache cache =
            new SingletonAnimatableInstanceCache(this);

    public IceSwordItem(class_1832 toolMaterial, int baseAttackDamage, float attackSpeed, class_1792.class_1793 settings) {
        // Components are attached through the settings builder before super runs, so the item is
        // built with them. createAttributeModifiers is static because no instance exists yet at
        // that point.
        super(toolMaterial, settings
                .method_57349(class_9334.field_50077, createCustomToolComponent())
                .method_57349(class_9334.field_49636,
                        createAttributeModifiers(toolMaterial, baseAttackDamage, attackSpeed)));
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    private static class_9424 createCustomToolComponent() {
        // The three listed blocks mine at speed 3.0 and blocks in the tag at 1.5; every other
        // block uses the default of 1.0. Rules are checked in list order, so a listed block that
        // is also in the tag gets 3.0. Each mined block costs 2 durability.
        return new class_9424(
                List.of(
                        class_9424.class_9425.method_58431(List.of(class_2246.field_10384), 3.0F),
                        class_9424.class_9425.method_58431(List.of(class_2246.field_10295), 3.0F),
                        class_9424.class_9425.method_58431(List.of(class_2246.field_10225), 3.0F),
                        class_9424.class_9425.method_58433(class_3481.field_44469, 1.5F)
                ),
                1.0F,
                2 // damagePerBlock
        );
    }

    /**
     * Both modifiers use the add-value operation in slot group field_49217. Damage is
     * baseAttackDamage plus the material bonus, for example 3 + 2.0 = 5.0 added to the player's
     * base. Speed is added as given, so -2.4 on the player's base of 4.0 gives 1.6 attacks per
     * second.
     */
    public static class_9285 createAttributeModifiers(class_1832 material, int baseAttackDamage, float attackSpeed) {
        return class_9285.method_57480()
                .method_57487(
                        class_5134.field_23721,
                        new class_1322(
                                field_8006,
                                baseAttackDamage + material.method_8028(),
                                class_1322.class_1323.field_6328
                        ),
                        class_9274.field_49217
                )
                .method_57487(
                        class_5134.field_23723,
                        new class_1322(
                                field_8001,
                                attackSpeed,
                                class_1322.class_1323.field_6328
                        ),
                        class_9274.field_49217
                )
                .method_57486();
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The transition length is 0. The handler sets ICE_ANIM on every call and continues, so
        // the loop never stops.
        controllers.add(
                new AnimationController<>(this, "ice_animation", 0, state -> {
                    state.setAndContinue(ICE_ANIM);
                    return PlayState.CONTINUE;
                })
        );
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        class_1937 world = attacker.method_37908();
        // The cast to class_3218 holds only on the server, which is why the particles and effect
        // run only there.
        if (!world.field_9236) {
            class_3218 serverWorld = (class_3218) world;

            // 10 particles with a spread of 0.2 on each axis and speed 0.01, centred at the
            // target's feet plus half its height.
            serverWorld.method_14199(
                    class_2398.field_11230,
                    target.method_23317(), target.method_23318() + target.method_17682() / 2.0D, target.method_23321(),
                    10,
                    0.2D, 0.2D, 0.2D, 0.01D
            );

            // 100 ticks is five seconds; amplifier 2 is the third level of the effect.
            target.method_6092(new class_1293(class_1294.field_5909, 100, 2));
        }
        return super.method_7873(stack, target, attacker);
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(this.renderProviderHolder.getValue());
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
