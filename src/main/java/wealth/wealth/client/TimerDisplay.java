/*
 * Draws a small countdown in the top-left of the HUD while one of the DateUtils periods is active.
 * onInitializeClient hooks renderTimer into the HUD render callback, so it runs every frame. Each
 * call asks DateUtils for the current state, picks one countdown and its color, and draws it at
 * half size. No state is kept between frames.
 */
package wealth.wealth.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

import wealth.wealth.utils.DateUtils;

public class TimerDisplay implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        HudRenderCallback.EVENT.register((drawContext, tickCounter) -> renderTimer(drawContext));
    }

    private void renderTimer(class_332 drawContext) {
        class_310 client = class_310.method_1551();

        // Nothing is drawn while either of these client fields is null.
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }

        int x = 5;
        int y = 55;

        class_327 textRenderer = client.field_1772;

        // Выбираем активный таймер
        if (DateUtils.isTimerPeriod() || DateUtils.isNewYearPeriod()
                || DateUtils.isSukkotPeriod()) {

            String timerText;
            int textColor;

            // The branches are tested in order, so if periods overlap, Halloween wins over New
            // Year and New Year over Sukkot. The last branch is reached only when isTimerPeriod
            // alone let the outer check pass.
            if (DateUtils.isHalloweenPeriod()) {
                long secondsLeft = DateUtils.secondsUntilEndOfHalloween();
                // hours is the total, not wrapped at 24, so 90061 seconds gives 25 hours, 1 minute
                // and 1 second. The format prints minutes, then seconds, then hours.
                long minutes = secondsLeft / 60 % 60;
                long seconds = secondsLeft % 60;
                long hours = secondsLeft / 3600;
                timerText = String.format("До конца: %02d минут %02d секунд, %02d часов", minutes, seconds, hours);

                // 4 * 3600L is 14400 seconds. At exactly 14400 left the text is already red; above
                // that it stays green.
                textColor = secondsLeft <= 4 * 3600L ? 0xFF0000 : 0x00FF00;

            } else if (DateUtils.isNewYearPeriod()) {
                long secondsLeft = DateUtils.secondsUntilEndOfNewYear();
                long minutes = secondsLeft / 60 % 60;
                long seconds = secondsLeft % 60;
                long hours = secondsLeft / 3600;
                timerText = String.format("До конца: %02d минут %02d секунд, %02d часов", minutes, seconds, hours);

                // Красный когда остается не больше 4 часов (14400 секунд), иначе желтый
                textColor = secondsLeft <= 4 * 3600L ? 0xFF0000 : 0xFFFF00;

            } else if (DateUtils.isSukkotPeriod()) {
                long secondsLeft = DateUtils.secondsUntilEndOfSukkot();
                long minutes = secondsLeft / 60 % 60;
                long seconds = secondsLeft % 60;
                long hours = secondsLeft / 3600;
                timerText = String.format("До конца: %02d минут %02d секунд, %02d часов", minutes, seconds, hours);

                // Красный когда остается не больше 4 часов (14400 секунд), иначе cyan
                textColor = secondsLeft <= 4 * 3600L ? 0xFF0000 : 0x00FFFF;

            } else {
                // This branch counts toward a start rather than an end, so it has its own text and
                // a fixed white color with no red warning.
                long secondsLeft = DateUtils.secondsUntilStartOfHalloween();
                long minutes = secondsLeft / 60 % 60;
                long seconds = secondsLeft % 60;
                long hours = secondsLeft / 3600;
                timerText = String.format("До начала: %02d минут %02d секунд, %02d часов", minutes, seconds, hours);
                textColor = 0xFFFFFF; // Белый для таймера до Хэллоуина
            }

            // Рисуем с масштабом 0.5
            float scaleX = 0.5f;
            float scaleY = 0.5f;

            drawContext.method_51448().method_22903();

            drawContext.method_51448().method_22905(scaleX, scaleY, 1.0f);

            // Корректируем координаты с учетом масштаба
            int scaledX = (int) (x / scaleX);
            // Dividing by the 0.5 scale doubles the coordinates (5,55 becomes 10,110), so the
            // scaled text still lands at 5,55 on screen.
            int scaledY = (int) (y / scaleY);
            drawContext.method_51433(textRenderer, timerText, scaledX, scaledY, textColor, true);

            drawContext.method_51448().method_22909();
        }
    }
}
