/*
 * After the HUD renders, a 32x32 icon is drawn at (10,10) with a 50x6 health bar to its right,
 * while the local player's method_5854 is a BigWolfPet. Health is compared frame to frame. A
 * change of more than 0.5 switches the state to HURT or HEAL, and the state returns to IDLE one
 * second after the last switch. The state fields live on the mixed-in instance and persist across
 * frames.
 */
package wealth.wealth.mixin;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wealth.wealth.hud.BigWolfHudState;
import wealth.wealth.pets.BigWolfPet;

@Mixin(class_329.class)
public class BigWolfHealthHudMixin {

    @Unique private static final class_2960 BIGWOLF_IDLE = class_2960.method_60655("wealth", "textures/gui/bigwolf_idle.png");
    @Unique private static final class_2960 BIGWOLF_HURT = class_2960.method_60655("wealth", "textures/gui/bigwolf_idle.png");
    @Unique private static final class_2960 BIGWOLF_HEAL = class_2960.method_60655("wealth", "textures/gui/bigwolf_idle.png");

    /**
     * -1 marks "no previous frame", so the first frame only records health without switching
     * state.
     */
    @Unique private float lastHealth = -1.0f;
    @Unique private long stateStartTime = 0;
    @Unique private BigWolfHudState currentState = BigWolfHudState.IDLE;

    @Inject(method = "render", at = @At("TAIL"))
    private void renderBigWolfHud(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        if (client.field_1724.method_5854() instanceof BigWolfPet bigwolf) {
            int x = 10;
            int y = 10;

            float currentHealth = bigwolf.method_6032();
            float maxHealth = bigwolf.method_6063();

            if (lastHealth != -1.0f) {
                // Example: going from 20 to 19 switches to HURT, while 20 to 19.6 leaves the state
                // unchanged.
                if (currentHealth < lastHealth - 0.5f) {
                    switchState(BigWolfHudState.HURT);
                } else if (currentHealth > lastHealth + 0.5f) {
                    switchState(BigWolfHudState.HEAL);
                }
            }
            lastHealth = currentHealth;

            // The second is counted from the latest switchState, so a new hit or heal restarts it.
            if (currentState != BigWolfHudState.IDLE && System.currentTimeMillis() - stateStartTime > 1000L) {
                switchState(BigWolfHudState.IDLE);
            }

            class_2960 texture = switch (currentState) {
                case HURT -> BIGWOLF_HURT;
                case HEAL -> BIGWOLF_HEAL;
                default -> BIGWOLF_IDLE;
            };

            try {
                context.method_25290(texture, x, y, 0, 0, 32, 32, 32, 32);
            } catch (Exception e) {
                // If drawing the texture throws, a solid red 32x32 square takes the icon's place.
                context.method_25294(x, y, x + 32, y + 32, 0xFFFF0000);
            }

            int barWidth = 50;
            int barHeight = 6;
            // Example: 15 of 20 health gives 50 * 0.75 = 37.5, which truncates to 37 pixels.
            int filledWidth = (int)(barWidth * (currentHealth / maxHealth));
            int barX = x + 36;
            int barY = y + 13;

            // The draw order matters, because each fill covers the previous one: a one-pixel black
            // border, then the grey track, then the orange fill.
            context.method_25294(barX - 1, barY - 1, barX + barWidth + 1, barY + barHeight + 1, 0xFF000000);
            context.method_25294(barX, barY, barX + barWidth, barY + barHeight, 0xFF555555);
            context.method_25294(barX, barY, barX + filledWidth, barY + barHeight, 0xFFFFAA00);
        }
    }

    @Unique
    private void switchState(BigWolfHudState newState) {
        this.currentState = newState;
        this.stateStartTime = System.currentTimeMillis();
    }
}
