/*
 * Hostile animated mob, equipped at construction with ICE_SWORD and a class_1802.field_8255 stack,
 * that fights with its own GoblinAttackGoal. mainController chooses among death, attack, walk and
 * idle clips. method_5773 counts server ticks and fires the triggerable idle clip after a random
 * delay of 1200–3600 ticks while method_6150() is false. Targeting of ElfEntity and class_1296
 * depends on DateUtils.isNewYearPeriod(). method_6078 sets isDying, which freezes the idle timer
 * and forces the death clip, and on a player kill drops 0–2 field_8620 items plus a 15% chance of
 * SNEGINKA.
 */
package wealth.wealth.entity;

import java.util.List;
import java.util.Random;

import net.minecraft.class_1282;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1542;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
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
import wealth.wealth.utils.DateUtils;

public class GoblinGecko extends class_1588 implements GeoEntity {

    /**
     * Counts eligible ticks since the last idle trigger and returns to 0 each time the clip fires.
     */
    private int idleTimer = 0;
    /**
     * Drawn from the static random, which exists already because static fields are initialized
     * before any instance.
     */
    private int nextIdleTrigger = getRandomIdleDelay();
    private boolean isDying = false;

    private static final Random random = new Random();

    public GoblinGecko(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Equipment is set before the melee goal is added; that goal takes priority 1 on
        // field_6201.
        this.giveGoblinWeapon();
        this.field_6201.method_6277(1, new GoblinAttackGoal(this, 1.25, true));
        this.method_5971();
    }

    /**
     * A non-static inner class, so each instance also holds its enclosing GoblinGecko. It
     * overrides only method_53715 and keeps the rest of class_1366 with the speed and flag passed
     * in.
     */
    public class GoblinAttackGoal extends class_1366 {
        public GoblinAttackGoal(class_1588 mob, double speed, boolean pauseWhenMobIdle) {
            super(mob, speed, pauseWhenMobIdle);
        }

        @Override
        protected boolean method_53715(class_1309 target) {
            // All three must hold: method_28347() is true, method_5858(target) is at most 2.25,
            // and the target passes method_6369 on method_5985(). The 2.25 is constant, so it does
            // not depend on either entity's dimensions.
            return this.method_28347() &&
                    this.field_6503.method_5858(target) <= 2.25 &&
                    this.field_6503.method_5985().method_6369(target);
        }
    }

    private int getRandomIdleDelay() {
        // nextInt(121) gives 0–120, so the result spans 20×60 = 1200 to 20×180 = 3600. A draw of
        // 40 gives 20×100 = 2000.
        return 20 * (60 + random.nextInt(121)); // 60–180 сек
    }

    /**
     * Slot field_6173 receives ModItems.ICE_SWORD and field_6171 receives class_1802.field_8255.
     * Only the six slots listed below get a drop chance of 0.
     */
    private void giveGoblinWeapon() {
        class_1799 goblinShield = new class_1799(class_1802.field_8255);
        class_1799 iceSword = new class_1799(ModItems.ICE_SWORD);
        this.method_5673(class_1304.field_6173, iceSword);
        this.method_5673(class_1304.field_6171, goblinShield);

        // ⚠️ Не дропать экипировку
        this.method_5946(class_1304.field_6173, 0.0f);
        this.method_5946(class_1304.field_6171, 0.0f);
        this.method_5946(class_1304.field_6169, 0.0f);
        this.method_5946(class_1304.field_6174, 0.0f);
        this.method_5946(class_1304.field_6172, 0.0f);
        this.method_5946(class_1304.field_6166, 0.0f);
    }

    public static boolean canSpawnOnGecko(class_1299<GoblinGecko> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random) {
        class_2680 blockState = world.method_8320(pos.method_10074());
        return blockState.method_26206(world, pos.method_10074(), class_2350.field_11036) && blockState.method_26227().method_15769();
    }

    public static class_5132.class_5133 createGoblinAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 50.0)
                .method_26868(class_5134.field_23721, 3.0)
                .method_26868(class_5134.field_23719, 0.16)
                .method_26868(class_5134.field_23717, 20.0);
    }

    protected final static RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("walk");
    /**
     * DEATH_ANIM holds its final pose after playing. IDLE_ANIM plays once rather than looping, and
     * the controller also registers it as a triggerable clip.
     */
    protected final static RawAnimation DEATH_ANIM = RawAnimation.begin().thenPlayAndHold("animation.goblin.death");
    protected final static RawAnimation IDLE_ANIM = RawAnimation.begin().thenPlay("animation.goblin.idle");
    protected final static RawAnimation ATTACK_ANIM = RawAnimation.begin().thenPlay("animation.goblin.attack");

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The trigger name here must equal the second argument of triggerAnim in method_5773, and
        // "Main" its first, or the trigger finds nothing.
        controllers.add(new AnimationController<>(this, "Main", 0, this::mainController)
                .triggerableAnim("animation.goblin.idle", IDLE_ANIM));
    }

    private <E extends GoblinGecko> PlayState mainController(final AnimationState<E> event) {
        // Death outranks everything: once isDying is set or method_29504() is true, attack, walk
        // and idle are never chosen again. method_5650 with field_26998 is called only after the
        // controller reports STOPPED, so it waits on the clip rather than running at the moment of
        // death.
        if (isDying || this.method_29504()) {
            event.setAnimation(DEATH_ANIM);
            if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
                this.method_5650(class_1297.class_5529.field_26998);
            }
            return PlayState.CONTINUE;
        }

        // method_5773 also checks field_6252, so idle time is not counted while this branch is
        // active.
        if (this.field_6252) {
            event.setAnimation(ATTACK_ANIM);
            if (event.getController().hasAnimationFinished()) {
                this.field_6252 = false;
                event.resetCurrentAnimation();
            }
            return PlayState.CONTINUE;
        }

        if (event.isMoving()) {
            event.setAnimation(WALK_ANIM);
            return PlayState.CONTINUE;
        }

        // No branch here returns STOP, so this controller always keeps running; the fallback is
        // the one-shot idle clip.
        event.setAnimation(IDLE_ANIM);
        return PlayState.CONTINUE;
    }

    @Override
    protected void method_5959() {
        // No class_1366 is added here; the constructor supplies the melee goal instead.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(2, new class_1394(this, 1.0D));
        this.field_6201.method_6277(3, new class_1361(this, class_1657.class, 8f));
        this.field_6201.method_6277(4, new class_1376(this));

        this.field_6185.method_6277(0, new class_1400(this, class_1657.class, true));
        // Three checks use isNewYearPeriod(): the predicate given to the constructor, plus
        // method_6264 and method_6266, each of which answers false outside the period before super
        // is consulted. The values 10, true and false pass to class_1400 unchanged.
        this.field_6185.method_6277(2, new class_1400<ElfEntity>(this, ElfEntity.class, 10, true, false, e -> DateUtils.isNewYearPeriod()) {
            @Override
            public boolean method_6264() {
                return DateUtils.isNewYearPeriod() && super.method_6264();
            }

            @Override
            public boolean method_6266() {
                return DateUtils.isNewYearPeriod() && super.method_6266();
            }
        });

        // Same date gating as the ElfEntity goal, applied to class_1296 at priority 3.
        this.field_6185.method_6277(3, new class_1400<class_1296>(this, class_1296.class, 10, true, false, e -> DateUtils.isNewYearPeriod()) {
            @Override
            public boolean method_6264() {
                return DateUtils.isNewYearPeriod() && super.method_6264();
            }

            @Override
            public boolean method_6266() {
                return DateUtils.isNewYearPeriod() && super.method_6266();
            }
        });

        // Shares priority 0 with the class_1657 target goal.
        this.field_6185.method_6277(0, new class_1399(this));
    }

    @Override
    protected class_3414 method_6002() {
        return Wealth.GOBLIN_DEATH;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return Wealth.GOBLIN_HURT;
    }

    @Override
    public Iterable<class_1799> method_5661() {
        // Always four field_8037 entries, independent of the sword and shield set in
        // giveGoblinWeapon.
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
    public void method_5773() {
        super.method_5773();

        // Counting needs field_9236 false, method_29504() false, no pending attack and no death.
        // Failing any of these pauses idleTimer without resetting it.
        if (!this.method_37908().field_9236 && !this.method_29504() && !this.field_6252 && !isDying) {
            idleTimer++;

            // Past the threshold, the trigger still waits while method_6150() is true. The count
            // keeps rising and fires on the first tick where it is false, then restarts with a new
            // delay.
            if (!this.method_6150() && idleTimer >= nextIdleTrigger) {
                this.triggerAnim("Main", "animation.goblin.idle");
                idleTimer = 0;
                nextIdleTrigger = getRandomIdleDelay();
            }
        }
    }

    @Override
    public void method_6078(class_1282 source) {
        if (!isDying) {
            isDying = true;
            // Printed to standard output with the source's method_5525() value, only on the first
            // call.
            System.out.println("[GoblinGecko] Смерть вызвана. Источник: " + source.method_5525());

            if (
                    !this.method_37908().field_9236 && this.method_37908() instanceof class_3218 serverWorld && source.method_5529() instanceof class_1657
            ) {
                // Drawn before and independently of the 15% roll, so one kill can give 0–2 ingots
                // and, separately, a SNEGINKA.
                int ingotCount = random.nextInt(3); // 0–2

                // nextDouble() is uniform in [0,1): a roll of 0.12 drops a SNEGINKA, while 0.15 or
                // higher does not.
                if (random.nextDouble() < 0.15) {
                    class_1799 sneginkaStack = new class_1799(ModItems.SNEGINKA);
                    class_1542 rareSneginkaDrop = new class_1542(
                            serverWorld, this.method_23317(), this.method_23318(), this.method_23321(), sneginkaStack
                    );
                    serverWorld.method_8649(rareSneginkaDrop);
                }

                for (int i = 0; i < ingotCount; i++) {
                    class_1799 ingotStack = new class_1799(class_1802.field_8620);
                    class_1542 ingotDrop = new class_1542(
                            serverWorld, this.method_23317(), this.method_23318(), this.method_23321(), ingotStack
                    );
                    serverWorld.method_8649(ingotDrop);
                }
            }
        }

        // Runs on every call, including repeats after isDying is set.
        super.method_6078(source);
    }
}
