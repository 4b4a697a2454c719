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

import wealth.wealth.hud.CamelHudState;
import wealth.wealth.pets.CamelPet;

/**
 * Draws a camel portrait and health bar near the top-left corner of the HUD while the local player
 * rides a CamelPet. Each frame compares health with the reading from the previous frame. A change
 * of more than 0.5 switches the portrait to the hurt or heal texture, and after 1000 ms in either
 * state it falls back to idle. The state fields live on the HUD object, so they carry over between
 * frames and between rides.
 */
@Mixin(class_329.class)
public class CamelHealthHudMixin {

    @Unique
    private static final class_2960 CAMEL_IDLE = class_2960.method_60655("wealth", "textures/gui/camel_idle.png");
    @Unique
    private static final class_2960 CAMEL_HURT = class_2960.method_60655("wealth", "textures/gui/camel_hurt.png");
    @Unique
    private static final class_2960 CAMEL_HEAL = class_2960.method_60655("wealth", "textures/gui/camel_heal.png");

    /**
     * -1 means there is no earlier reading, so the first frame never triggers a state change.
     */
    @Unique
    private float lastHealth = -1;
    @Unique
    private long stateStartTime = 0;
    @Unique
    private CamelHudState currentState = CamelHudState.IDLE;

    @Inject(method = "render", at = @At("TAIL"))
    private void renderCamelHud(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        if (client.field_1724.method_5854() instanceof CamelPet camel) {
            int x = 10;
            int y = 10;

            float currentHealth = camel.method_6032();
            float maxHealth = camel.method_6063();

            // Example: lastHealth 20 and currentHealth 19 gives 19 < 19.5, so HURT is chosen; a
            // drop of exactly 0.5 leaves the state unchanged.
            if (lastHealth != -1) {
                if (currentHealth < lastHealth - 0.5f) {
                    switchState(CamelHudState.HURT);
                } else if (currentHealth > lastHealth + 0.5f) {
                    switchState(CamelHudState.HEAL);
                }
            }
            lastHealth = currentHealth;

            // switchState restarts the timer, so repeated hits keep HURT showing until 1000 ms
            // pass with no further change.
            if (currentState != CamelHudState.IDLE && System.currentTimeMillis() - stateStartTime > 1000) {
                switchState(CamelHudState.IDLE);
            }

            class_2960 texture = switch (currentState) {
                case HURT -> CAMEL_HURT;
                case HEAL -> CAMEL_HEAL;
                default -> CAMEL_IDLE;
            };

            // If drawing the texture throws, a solid red 32x32 square is drawn in its place.
            try {
                context.method_25290(texture, x, y, 0, 0, 32, 32, 32, 32);
            } catch (Exception e) {
                context.method_25294(x, y, x + 32, y + 32, 0xFFFF0000);
            }

            int barWidth = 50;
            int barHeight = 6;
            // The division is done in float before truncation. Example: 10 of 20 health gives 50 *
            // 0.5 = 25 filled pixels.
            int filledWidth = (int) (barWidth * (currentHealth / maxHealth));
            int barX = x + 36;
            int barY = y + 13;

            // The border, gray background and orange fill are drawn in that order, so each later
            // rectangle paints over the earlier ones.
            context.method_25294(barX - 1, barY - 1, barX + barWidth + 1, barY + barHeight + 1, 0xFF000000);
            context.method_25294(barX, barY, barX + barWidth, barY + barHeight, 0xFF555555);
            context.method_25294(barX, barY, barX + filledWidth, barY + barHeight, 0xFFFFAA00);
        }
    }

    @Unique
    private void switchState(CamelHudState newState) {
        currentState = newState;
        stateStartTime = System.currentTimeMillis();
    }
}
