/*
 * Hostile animated mob. canSpawnOnGecko supplies its spawn test, createGiftAttributes its
 * attribute set, and method_5959 registers its movement and targeting goals. mainController picks
 * a GeckoLib clip each frame from the shared field_6252 flag and the movement state. method_6078
 * spawns 0–2 SLICE_TICKET items when a class_1657 caused the death, and the isDying flag limits
 * that drop to once per instance while the superclass call still runs every time.
 */
package wealth.wealth.entity;

import java.util.List;
import java.util.Random;

import net.minecraft.class_1282;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1439;
import net.minecraft.class_1542;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

import wealth.wealth.Wealth;
import wealth.wealth.item.ModItems;

public class GiftGecko extends class_1588 implements GeoEntity {

    /**
     * Set on the first method_6078 call and never cleared, so a repeated call on the same instance
     * spawns no further tickets.
     */
    private boolean isDying = false;
    /**
     * Shared by every GiftGecko and used only for the ticket count; the class_5819 parameter of
     * canSpawnOnGecko is a separate source that the spawn test never reads.
     */
    private static final Random random = new Random();

    public GiftGecko(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * Looks only at the block one below pos: it must pass method_26206 for face field_11036, and
     * its method_26227() must satisfy method_15769(). The type, spawnReason and random parameters
     * are not used.
     */
    public static boolean canSpawnOnGecko(class_1299<GiftGecko> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random) {
        class_2680 blockState = world.method_8320(pos.method_10074());
        return blockState.method_26206(world, pos.method_10074(), class_2350.field_11036) && blockState.method_26227().method_15769();
    }

    /**
     * Starts from class_1308.method_26828() and overrides four attributes. GoblinGecko sets the
     * same four keys to 50.0, 3.0, 0.16 and 20.0.
     */
    public static class_5132.class_5133 createGiftAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 60.0)
                .method_26868(class_5134.field_23721, 7.0)
                .method_26868(class_5134.field_23719, 0.15)
                .method_26868(class_5134.field_23717, 20.0);
    }

    /**
     * These names must match keys in the GeckoLib animation file. Walk and idle loop, while attack
     * plays once, so hasAnimationFinished can become true for it.
     */
    protected final static RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("animation.gift.walk");
    protected final static RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("animation.gift.idle");
    protected final static RawAnimation ATTACK_ANIM = RawAnimation.begin().thenPlay("animation.gift.attack");



    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller with a transition length of 0, so changes between walk, idle and
        // attack take effect with no blending.
        controllers.add(new AnimationController<>(this, "Controller", 0, this::mainController));
    }



    private <E extends GiftGecko> PlayState mainController(final AnimationState<E> event) {

        // The attack branch is checked before method_29504(), so a pending attack keeps playing
        // even then. Clearing field_6252 and resetting the clip once it finishes lets the next
        // attack replay it from its start.
        if (this.field_6252) { // дефолтная анимация атаки
            event.setAnimation(ATTACK_ANIM);
            if (event.getController().hasAnimationFinished()) {
                this.field_6252 = false;
                event.resetCurrentAnimation();
            }
            return PlayState.CONTINUE;
        }

        if (event.isMoving() && !this.method_29504()) {
            event.setAnimation(WALK_ANIM);
            return PlayState.CONTINUE;
        }
        else if (!event.isMoving() && !this.method_29504()) {
            event.setAnimation(IDLE_ANIM);
            return PlayState.CONTINUE;
        }
        // Reached only when method_29504() is true and no attack is pending; STOP halts this
        // controller.
        return PlayState.STOP;
    }


    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));          // плавание
        this.field_6201.method_6277(1, new class_1366(this, 2.0D, true)); // ближняя атака
        this.field_6201.method_6277(2, new class_1394(this, 1.0D));       // случайное блуждание
        this.field_6201.method_6277(3, new class_1361(this, class_1657.class, 8f)); //следить
        this.field_6201.method_6277(4, new class_1376(this));            // рандом смотреть

        // Priority 0 holds both this class_1657 goal and class_1399, and priority 1 holds the
        // ElfEntity and class_1439 goals. Each target is a separate class_1400 instance with true
        // as its third argument.
        this.field_6185.method_6277(0, new class_1400(this, class_1657.class, true));
        this.field_6185.method_6277(1, new class_1400(this, ElfEntity.class, true));
        this.field_6185.method_6277(1, new class_1400(this, class_1439.class, true));
        this.field_6185.method_6277(2, new class_1400(this, class_1296.class, true));
        this.field_6185.method_6277(0, new class_1399(this));
    }



    @Override
    protected class_3414 method_6002() {
        return Wealth.GIFT_DEATH;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return Wealth.GIFT_HURT;
    }

    @Override
    public Iterable<class_1799> method_5661() {
        return List.of(
                class_1799.field_8037,
                class_1799.field_8037,
                class_1799.field_8037,
                class_1799.field_8037
        );
    }

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    @Override
    public void method_6078(class_1282 source) {
        if (!isDying) {
            isDying = true;
            // The drop needs field_9236 false, a class_3218 world, and source.method_5529() being
            // a class_1657; any other source gives no tickets.
            if (
                    !this.method_37908().field_9236 && this.method_37908() instanceof class_3218 serverWorld && source.method_5529() instanceof class_1657
            ) {
                // nextInt(3) yields 0, 1 or 2. For 2, the loop spawns two separate class_1542
                // entities, each holding one SLICE_TICKET at the mob's current coordinates.
                int ticketCount = random.nextInt(3);

                for (int i = 0; i < ticketCount; i++) {
                    class_1799 ticketStack = new class_1799(ModItems.SLICE_TICKET);
                    class_1542 ticketDrop = new class_1542(
                            serverWorld, this.method_23317(), this.method_23318(), this.method_23321(), ticketStack
                    );
                    serverWorld.method_8649(ticketDrop);
                }
            }
        }
        // Runs whether or not tickets dropped, including on repeat calls, so the superclass
        // handling is never skipped.
        super.method_6078(source);
    }
}
