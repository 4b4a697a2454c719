/*
 * Replaces the loading overlay's render with a full-screen background chosen by date and a custom
 * progress bar, and runs the finish logic itself. Each render cancels the vanilla method. It
 * derives fade timings from field_17771 and reloadStartTime, draws the background, and smooths and
 * draws the progress. Once the reload reports done, it runs completion and the exception handler
 * once, then stamps field_17771. A full second after that stamp, it calls method_18502(null) on
 * the client and draws nothing.
 */
package wealth.wealth.mixin;

import java.util.Optional;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_156;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4011;
import net.minecraft.class_4071;
import net.minecraft.class_425;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wealth.wealth.utils.DateUtils;

@Mixin(class_425.class)
@Environment(EnvType.CLIENT)
public abstract class SplashOverlayMixin extends class_4071 {
    @Unique private static final class_2960 DEFAULT_LOGO = class_2960.method_60655("wealth", "textures/gui/title/wealthstudios.png");
    @Unique private static final class_2960 HALLOWEEN_LOGO = class_2960.method_60655("wealth", "textures/gui/title/halloweenbackground.png");
    @Unique private static final class_2960 NEWYEAR_LOGO = class_2960.method_60655("wealth", "textures/gui/title/newyearbackground.png");
    @Unique private static final class_2960 SUKKOT_LOGO = class_2960.method_60655("wealth", "textures/gui/title/sukkotbackground.png");

    /**
     * Shadowed fields matching the constructor: field_18217 is the client, field_17767 the reload
     * that is polled for progress and completion, and field_18218 the handler that receives the
     * result.
     */
    @Shadow private final class_310 field_18217;
    @Shadow private final class_4011 field_17767;
    @Shadow private final Consumer<Optional<Throwable>> field_18218;

    @Shadow private boolean field_18219;
    /**
     * Finish time in milliseconds; the checks below treat -1 as not yet finished.
     */
    @Shadow private long field_17771;

    /**
     * Smoothed progress in 0..1, kept across frames and read by renderProgressBar from the field
     * rather than from a parameter.
     */
    @Unique private float progress;
    /**
     * Stamped on the first render while field_18219 is true; -1 means not yet started.
     */
    @Unique private long reloadStartTime = -1L;

    public SplashOverlayMixin(class_310 client, class_4011 reload, Consumer<Optional<Throwable>> exceptionHandler, boolean reloading) {
        this.field_18217 = client;
        this.field_17767 = reload;
        this.field_18218 = exceptionHandler;
        this.field_18219 = reloading;
    }

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    public void renderCustomSplash(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        int screenWidth = context.method_51421();
        int screenHeight = context.method_51443();
        long currentTime = class_156.method_658();

        if (this.field_18219 && this.reloadStartTime == -1L) {
            this.reloadStartTime = currentTime;
        }

        // Example: 400 ms after finishing, fadeOutTime is 0.4; fadeInTime counts in 500 ms units,
        // so 1000 ms after the reload starts it is 2.0.
        float fadeOutTime = this.field_17771 > -1L ? (float)(currentTime - this.field_17771) / 1000.0F : -1.0F;
        float fadeInTime = this.reloadStartTime > -1L ? (float)(currentTime - this.reloadStartTime) / 500.0F : -1.0F;

        if (fadeOutTime >= 1.0F) {
            this.field_18217.method_18502(null);
            ci.cancel();
            return;
        }

        // The checks run in order, so New Year wins when periods overlap, then Halloween, then
        // Sukkot.
        class_2960 background = DEFAULT_LOGO;
        if (DateUtils.isNewYearPeriod()) {
            background = NEWYEAR_LOGO;
        } else if (DateUtils.isHalloweenPeriod()) {
            background = HALLOWEEN_LOGO;
        } else if (DateUtils.isSukkotPeriod()) {
            background = SUKKOT_LOGO;
        }

        context.method_25294(0, 0, screenWidth, screenHeight, 0xFF000000);
        context.method_25290(background, 0, 0, 0.0F, 0.0F, screenWidth, screenHeight, screenWidth, screenHeight);

        if (fadeOutTime < 1.0F) {
            float progress = field_17767.method_18229();
            // Each frame moves 5% of the way toward the real progress; for example, 0.5 with a
            // real value of 1.0 gives 0.525, clamped to 0..1.
            this.progress = class_3532.method_15363(this.progress * 0.95F + progress * 0.05F, 0.0F, 1.0F);
            // The bar spans the middle half of the width and is 10 pixels high, ending 10 pixels
            // above the bottom; the last argument falls from 1 to 0 over the fade-out.
            renderProgressBar(context, screenWidth / 4, screenHeight - 20, screenWidth * 3 / 4, screenHeight - 10, 1.0F - class_3532.method_15363(fadeOutTime, 0.0F, 1.0F));
        }

        // Completion runs only while field_17771 is still -1 and the reload reports done; when
        // field_18219 is set, it also waits until at least 1000 ms after the reload began.
        if (field_17771 == -1L && field_17767.method_18787() && (!field_18219 || fadeInTime >= 2.0F)) {
            // Any throwable from method_18849 goes to the handler instead of escaping render;
            // either way the finish time is stamped afterwards.
            try {
                field_17767.method_18849();
                field_18218.accept(Optional.empty());
            } catch (Throwable throwable) {
                field_18218.accept(Optional.of(throwable));
            }

            field_17771 = class_156.method_658();
        }

        ci.cancel();
    }

    @Unique
    private void renderProgressBar(class_332 context, int minX, int minY, int maxX, int maxY, float opacity) {
        // Outside the New Year and Halloween periods, nothing is drawn here.
        if (DateUtils.isNewYearPeriod()) {
            // filled is the ceiling of width times progress, and the texture is inset 1 pixel, so
            // a 200-wide bar at 0.5 draws 98 pixels of fill.
            int barWidth = maxX - minX;
            int filled = class_3532.method_15386(barWidth * progress);

            class_2960 ICE_BAR = class_2960.method_60655("wealth", "textures/gui/title/newyear_progress_bar.png");

            context.method_25294(minX, minY, maxX, maxY, 0xFF000000);

            context.method_25290(ICE_BAR,
                    minX + 1, minY + 1,
                    0.0F, 0.0F,
                    filled - 2, maxY - minY - 2,
                    barWidth, maxY - minY
            );

        } else if (DateUtils.isHalloweenPeriod()) {
            // The bounds passed in are discarded; on a 480-high screen at 0.5 progress, the fill
            // is ceil(238 * 0.5) = 119 pixels, rising from maxY 360 to a top of 241.
            int screenWidth = context.method_51421();
            int screenHeight = context.method_51443();

            // Vertical bar in the middle of the screen, filling from the bottom
            minX = screenWidth / 2 - 10;
            maxX = screenWidth / 2 + 10;
            minY = screenHeight / 4;
            maxY = screenHeight * 3 / 4;
            int color = 0xFFFFA500;

            int progressHeight = class_3532.method_15386((maxY - minY - 2) * progress);
            int progressTop = maxY - progressHeight;

            context.method_25294(minX + 2, progressTop, maxX - 2, maxY - 2, color);
        }
    }

    public boolean method_18640() {
        return true;
    }
}
