/*
 * GeckoLib mob whose animations come from five controllers fed by state checks on this entity.
 * hasLookAtCondition caches a nearby-player sight check for 20 ticks. shouldBlink fires once per
 * window of more than 100 ticks. hasJumpscareCondition looks for a player within 7 blocks, and
 * isAggressive tests for a method_5968 target. The Jumpscare controller writes isJumpscaring,
 * which the Idle controller reads. The Walk controller keeps lastWalkAnimation so its loop
 * restarts only on a change. Goals chase players and, while DateUtils.isNewYearPeriod holds,
 * class_1296 mobs; Wealth sounds replace the defaults.
 */
package wealth.wealth.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1296;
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
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3414;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

import wealth.wealth.Wealth;
import wealth.wealth.utils.DateUtils;

public class KrampusEntity extends class_1314 implements GeoEntity {
    /**
     * GeckoLib's per-instance animation state, returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Written only by the Jumpscare controller. The Idle controller reads whatever that controller
     * last stored.
     */
    private boolean isJumpscaring = false;
    /**
     * World time of the last real look-at check. It is paired with lastLookAt, the result reused
     * inside the 20-tick window.
     */
    private long lastLookAtTime = 0;
    private boolean lastLookAt = false;
    /**
     * World time of the last blink start. From 0, the first blink fires once world time passes
     * 100.
     */
    private long lastBlinkTime = 0;
    private String lastWalkAnimation = ""; // Для отслеживания изменения анимации ходьбы
    
    public KrampusEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
    
    // Звуки мобов
    @Override
    protected class_3414 method_5994() {
        return Wealth.KRAMPUS_SAY;
    }
    
    @Override
    protected class_3414 method_6011(class_1282 source) {
        return Wealth.KRAMPUS_LAUGH;
    }
    
    @Override
    protected class_3414 method_6002() {
        return Wealth.KRAMPUS_JUMPSCARE;
    }
    
    /**
     * Every controller uses a transition length of 10 except Blink, which uses 100.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Контроллер для поворота за игроком
        controllers.add(new AnimationController<>(this, "LookAtController", 10, state -> {
            // Plays the look-at clip while the cached condition holds, and stops otherwise.
            if (hasLookAtCondition()) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.krampus.look_at_target.default"));
            }
            return PlayState.STOP;
        }));
        
        // Контроллер для нейтрального состояния (выполняется, если Krampus не двигается и не в джампскеаре)
        controllers.add(new AnimationController<>(this, "IdleController", 10, state -> {
            if (!state.isMoving() && !isJumpscaring && !hasLookAtCondition()) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("animation.krampus.neutral_state"));
            }
            return PlayState.STOP;
        }));
        
        // Контроллер моргания (каждые 5 секунд)
        controllers.add(new AnimationController<>(this, "BlinkController", 100, state -> {
            // shouldBlink stamps lastBlinkTime when it returns true, so only this controller may
            // call it; any other caller would use up the blink.
            if (shouldBlink()) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.krampus.blink"));
            }
            // Между морганиями начатое моргание доигрывается до конца
            return state.getController().getAnimationState() == AnimationController.State.STOPPED ? PlayState.STOP : PlayState.CONTINUE;
        }));
        
        // Контроллер для ходьбы (в зависимости от агрессивности)
        controllers.add(new AnimationController<>(this, "WalkController", 10, state -> {
            if (state.isMoving()) {
                // Только при изменении анимации запускаем ее заново
                String animationName = isAggressive() ? 
                    "animation.krampus.moving_state_hostile" :
                    "animation.krampus.moving_state_neutral";
                
                // For example, moving while neutral starts moving_state_neutral. Gaining a target
                // switches the name to hostile and restarts the loop. Further moving frames return
                // CONTINUE without a reset.
                if (!animationName.equals(lastWalkAnimation)) {
                    lastWalkAnimation = animationName;
                    return state.setAndContinue(RawAnimation.begin().thenLoop(animationName));
                }
                return PlayState.CONTINUE;
            }
            // Clearing the name makes the next move restart the loop even when the walk kind is
            // unchanged.
            lastWalkAnimation = "";
            return PlayState.STOP;
        }));
        
        // Контроллер для джампскеара
        controllers.add(new AnimationController<>(this, "JumpscareController", 10, state -> {
            // thenPlayAndHold keeps the final frame while a player stays within 7 blocks. Leaving
            // range stops the clip and clears isJumpscaring.
            if (hasJumpscareCondition()) {
                isJumpscaring = true;
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("animation.krampus.jumpscare"));
            } else {
                isJumpscaring = false;
                return PlayState.STOP;
            }
        }));
    }
    
    /**
     * The player check runs at most once per 20-tick window and stamps lastLookAtTime; calls
     * inside the window, from the LookAt and Idle controllers alike, get the last result.
     */
    private boolean hasLookAtCondition() {
        // Кулдаун в 1 секунду (20 тиков)
        long currentTime = this.method_37908().method_8510();
        // For example, a check at time 100 stamps 100. Calls from 101 to 119 reuse lastLookAt, and
        // 120 checks again. With the initial stamp of 0, calls before time 20 return false.
        if (currentTime - lastLookAtTime < 20) return lastLookAt;
        
        lastLookAtTime = currentTime;
        
        // Проверяем, находится ли игрок в радиусе 15 блоков
        class_1657 nearestPlayer = this.method_37908().method_18460(this, 15);
        // Needs the nearest player within 15 blocks and method_6057 true for that player; other
        // players are not tried.
        lastLookAt = nearestPlayer != null && this.method_6057(nearestPlayer);
        return lastLookAt;
    }
    
    private boolean shouldBlink() {
        // Моргание раз в 5 секунд (100 тиков)
        long currentTime = this.method_37908().method_8510();
        // The test is strictly greater, so blinks are at least 101 ticks apart. A blink stamped at
        // 200 allows the next at 301.
        if (currentTime - lastBlinkTime > 100) {
            lastBlinkTime = currentTime;
            return true;
        }
        return false;
    }
    
    /**
     * Not cached: queried on every evaluation of the Jumpscare controller.
     */
    private boolean hasJumpscareCondition() {
        // Джампскеар срабатывает, когда игрок приближается, и держится, пока он рядом
        return this.method_37908().method_18460(this, 7) != null;
    }
    
    /**
     * True whenever method_5968 is non-null, which switches the Walk controller to the hostile
     * loop.
     */
    private boolean isAggressive() {
        return this.method_5968() != null;
    }

    @Override
    protected void method_5712(class_2338 pos, class_2680 state) {
        this.method_5783(Wealth.KRAMPUS_STEP, 0.15F, 1.0F); // Тихо, на 15% громкости
    }

    /**
     * Two target entries share priority 0: a class_1399 and a class_1400 for players. At priority
     * 3, the class_1296 entry gates its predicate, method_6264 and method_6266 on
     * DateUtils.isNewYearPeriod, so a chase also stops when that turns false.
     */
    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new class_1366(this, 1.5, true));
        this.field_6201.method_6277(2, new class_1394(this, 1.0));
        this.field_6201.method_6277(3, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(4, new class_1376(this));
        
        this.field_6185.method_6277(0, new class_1399(this));
        this.field_6185.method_6277(0, new class_1400<>(this, class_1657.class, true));
        this.field_6185.method_6277(3, new class_1400<class_1296>(this, class_1296.class, 10, true, false, 
            entity -> DateUtils.isNewYearPeriod()) {
            @Override
            public boolean method_6264() {
                return DateUtils.isNewYearPeriod() && super.method_6264();
            }

            @Override
            public boolean method_6266() {
                return DateUtils.isNewYearPeriod() && super.method_6266();
            }
        });
    }

    /**
     * Built from class_1308's base set, with 100.0, 25.0, 0.4 and 64.0 for the four class_5134
     * keys.
     */
    public static class_5132.class_5133 createKrampusAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 100.0)
                .method_26868(class_5134.field_23721, 25.0)
                .method_26868(class_5134.field_23719, 0.4)
                .method_26868(class_5134.field_23717, 64.0);
    }
}
