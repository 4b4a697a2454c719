/*
 * Defines a hostile boss mob animated through GeckoLib that shows a server boss bar to every
 * player tracking it. It chases players and any class_1296 that is not a class_1473. After 1200
 * ticks without taking damage it heals to full. When a player kills it, it drops an ice sword and
 * may also drop a Sneginka, up to two copies of a vanilla item and a Krampus. isAttacking is set
 * on each attack attempt, or on clients from the hand swing, and cleared by the attack controller
 * when the clip ends.
 */
package wealth.wealth.entity;

import java.util.List;
import java.util.Random;

import net.minecraft.class_124;
import net.minecraft.class_1259;
import net.minecraft.class_1282;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1473;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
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

public class SnowManGecko extends class_1314 implements GeoEntity {

    /**
     * Age in ticks (field_6012) when damage last went through; starts at 0 and is compared with
     * the current age for regeneration.
     */
    private long lastAttackedTime = 0;
    /**
     * Players join and leave the bar as they start and stop tracking the entity; its percent is
     * health over max health.
     */
    private final class_3213 bossBar;
    /**
     * Ensures the death drops run only once, even if method_6078 is entered again.
     */
    private boolean isDying = false;

    /**
     * Shared by the attack hooks and all three animation controllers; only attackAnimController
     * clears it.
     */
    private boolean isAttacking = false;
    /**
     * One Random shared by every instance for the death rolls.
     */
    private static final Random random = new Random();

    // Анимации для GeckoLib
    protected static final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("animation.snowman.walk");
    /**
     * Idle and walk loop, but the attack plays once, so hasAnimationFinished turns true at its
     * end.
     */
    protected static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("animation.snowman.idle");
    protected static final RawAnimation ATTACK_ANIM = RawAnimation.begin().thenPlay("animation.snowman.attack");

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    public SnowManGecko(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
        this.bossBar = new class_3213(class_2561.method_43470("ГРИНЧ").method_27692(class_124.field_1067), class_1259.class_1260.field_5785, class_1259.class_1261.field_5795);
        // The bar starts at the current health over max health, so it shows 1.0 when health is
        // full.
        this.bossBar.method_5408(this.method_6032() / this.method_6063());
    }

    /**
     * Same spawn rule as the other mobs: a solid top face below pos and no fluid in that block.
     */
    public static boolean canSpawnOnGecko(class_1299<SnowManGecko> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random) {
        class_2680 blockState = world.method_8320(pos.method_10074());
        return blockState.method_26206(world, pos.method_10074(), class_2350.field_11036)
                && blockState.method_26227().method_15769();
    }

    /**
     * Raises max health to 500 and sets three more attributes; a bar at 250 of 500 health shows
     * 0.5.
     */
    public static class_5132.class_5133 createSnowManAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 500.0D) // 500 HP
                .method_26868(class_5134.field_23721, 25.0D)
                .method_26868(class_5134.field_23719, 0.3D)
                .method_26868(class_5134.field_23717, 64.0D);
    }

    /**
     * Returns a fixed 5.0 instead of the inherited value.
     */
    public float method_49476() {
        return 5.0F;
    }

    // Регистрация контроллеров анимации для GeckoLib
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // All three controllers use 0 transition ticks and are polled each frame. Walk and idle
        // split on isMoving, and both return STOP while isAttacking is set, so the attack clip
        // plays alone.
        controllers.add(new AnimationController<>(this, "Walking", 0, this::walkAnimController));
        controllers.add(new AnimationController<>(this, "Idle", 0, this::idleAnimController));
        controllers.add(new AnimationController<>(this, "Attack", 0, this::attackAnimController));
    }

    // Контроллер анимации ходьбы
    protected <E extends SnowManGecko> PlayState walkAnimController(final AnimationState<E> event) {
        if (isAttacking) return PlayState.STOP;
        if (event.isMoving() && !this.method_29504()) {
            return event.setAndContinue(WALK_ANIM);
        }
        return PlayState.STOP;
    }

    // Контроллер анимации атаки
    protected <E extends SnowManGecko> PlayState attackAnimController(final AnimationState<E> event) {
        // While attacking, the attack clip runs until it ends; then the flag is cleared and the
        // controller reset, so the next attack starts from its first frame.
        if (isAttacking) {
            if (!event.getController().hasAnimationFinished()) {
                return event.setAndContinue(ATTACK_ANIM);
            }
            isAttacking = false;
            event.getController().forceAnimationReset();
        }
        return PlayState.STOP;
    }

    // Контроллер анимации покоя
    protected <E extends SnowManGecko> PlayState idleAnimController(final AnimationState<E> event) {
        if (!this.isAttacking && !event.isMoving()) {
            return event.setAndContinue(IDLE_ANIM);
        }
        return PlayState.STOP;
    }

    /**
     * super's result is not checked, so isAttacking is set on every attempt, whether or not the
     * hit lands.
     */
    @Override
    public void method_6114(class_1297 target) {
        super.method_6114(target);
        // Marks the attack on the server; method_5773 marks it on clients from the hand swing.
        this.isAttacking = true;
    }

    /**
     * Movement goals in priority order run from 0 to 4, with melee attack at speed factor 2.0
     * ahead of wandering and looking. The target goals check players first, then any class_1296
     * other than class_1473, then retaliation.
     */
    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new class_1366(this, 2.0D, true));
        this.field_6201.method_6277(2, new class_1394(this, 1.0D));
        this.field_6201.method_6277(3, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(4, new class_1376(this));
        this.field_6185.method_6277(0, new class_1400<>(this, class_1657.class, true));
        this.field_6185.method_6277(1, new class_1400<>(this, class_1296.class, true,
                entity -> !(entity instanceof class_1473)));
        // The anonymous subclass narrows method_6264, so retaliation can start only when an
        // attacker is recorded and it is not a class_1473.
        this.field_6185.method_6277(2, new class_1399(this) {
            @Override
            public boolean method_6264() {
                return super.method_6264() && field_6660.method_6065() != null
                        && !(field_6660.method_6065() instanceof class_1473);
            }
        });
    }

    /**
     * Reports four empty armor stacks.
     */
    @Override
    public Iterable<class_1799> method_5661() {
        return List.of(class_1799.field_8037, class_1799.field_8037, class_1799.field_8037, class_1799.field_8037);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // method_6114 runs only on the server; clients learn of the hit from the hand swing
        // (field_6252) the melee goal sends, so the attack controller plays there.
        if (this.field_6252) this.isAttacking = true;
        // Regeneration: once 1200 ticks (a minute at 20 ticks per second) pass since the last
        // damage and health is below max, health snaps back to full. A hit at age 4000 with no
        // further hits means full health at age 5200.
        if (!this.method_37908().field_9236) {
            this.bossBar.method_5408(this.method_6032() / this.method_6063());

            if (this.field_6012 - lastAttackedTime >= 1200L && this.method_6032() < this.method_6063()) {
                this.method_6033(this.method_6063());
                this.bossBar.method_5408(1.0F);
            }
        }
        if (!this.method_37908().field_9236) {
            this.bossBar.method_5408(this.method_6032() / this.method_6063());
        }
    }

    /**
     * Tracking hooks keep the bar's audience equal to the players whose clients track this entity.
     */
    @Override
    public void method_5837(class_3222 player) {
        super.method_5837(player);
        this.bossBar.method_14088(player);
    }

    @Override
    public void method_5742(class_3222 player) {
        super.method_5742(player);
        this.bossBar.method_14089(player);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    /**
     * Only damage that goes through resets the regeneration timer and refreshes the bar; 375 of
     * 500 health shows 0.75.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        boolean isDamaged = super.method_5643(source, amount);
        if (isDamaged) {
            this.lastAttackedTime = this.field_6012;
            this.bossBar.method_5408(this.method_6032() / this.method_6063());
        }
        return isDamaged;
    }

    @Override
    public void method_6078(class_1282 source) {
        if (!isDying) {
            isDying = true;
            // Clearing every player from the bar first means no one keeps seeing it after death.
            this.bossBar.method_14094();

            if (!this.method_37908().field_9236) {
                // Drops need a server world of type class_3218 and an attacker that is a
                // class_1657; other deaths only clear the bar and fall through to super.
                if (this.method_37908() instanceof class_3218 && source.method_5529() instanceof class_1657) {
                    // Rolled first: nextInt(3) gives 0, 1 or 2 copies, each equally likely.
                    int nuggetCount = random.nextInt(3);
                    // 15% chance of a Krampus at the block position's integer corner, with both
                    // angles 0.
                    if (random.nextDouble() < 0.15) {
                        class_2338 pos = this.method_24515();
                        KrampusEntity krampus = new KrampusEntity(Wealth.KRAMPUS, this.method_37908());
                        krampus.method_5808(pos.method_10263(), pos.method_10264(), pos.method_10260(), 0, 0);
                        this.method_37908().method_8649(krampus);
                    }

                    class_2338 pos = this.method_24515();
                    class_1799 iceSword = new class_1799(ModItems.ICE_SWORD);
                    // The ice sword always drops for a qualifying kill, at a vertical offset of 0.
                    this.method_5699(iceSword, 0.0F);
                    // Rolled on its own: a separate 15% chance of a Sneginka at the exact entity
                    // coordinates.
                    if (random.nextDouble() < 0.15) {
                        class_1799 sneginkaStack = new class_1799(ModItems.SNEGINKA);
                        class_1542 rareSneginkaDrop = new class_1542(this.method_37908(), this.method_23317(), this.method_23318(), this.method_23321(), sneginkaStack);
                        this.method_37908().method_8649(rareSneginkaDrop);
                    }

                    for (int i = 0; i < nuggetCount; i++) {
                        class_1799 nuggetStack = new class_1799(class_1802.field_8246);
                        class_1542 nuggetDrop = new class_1542(this.method_37908(), this.method_23317(), this.method_23318(), this.method_23321(), nuggetStack);
                        this.method_37908().method_8649(nuggetDrop);
                    }
                }
            }
        }
        // super always runs last, so normal death handling follows the custom drops.
        super.method_6078(source);
    }
}
