/*
 * Replaces the background drawing of class_437 screens with a full-screen texture from the wealth
 * namespace, chosen by date: new-year, Halloween or Sukkot art, otherwise the default.
 * renderPanoramaBackground is cancelled on every screen and replaced with a black fill plus the
 * stretched texture. renderBackground draws the same image at its head, but only for the fifteen
 * listed screen classes, and then lets the normal method go on.
 */
package wealth.wealth.mixin;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3928;
import net.minecraft.class_404;
import net.minecraft.class_4189;
import net.minecraft.class_419;
import net.minecraft.class_426;
import net.minecraft.class_429;
import net.minecraft.class_435;
import net.minecraft.class_437;
import net.minecraft.class_440;
import net.minecraft.class_443;
import net.minecraft.class_446;
import net.minecraft.class_458;
import net.minecraft.class_5375;
import net.minecraft.class_6777;
import net.minecraft.class_7944;
import net.minecraft.class_8219;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wealth.wealth.utils.DateUtils;

@Mixin(class_437.class)
public abstract class ScreenMixin {

    /**
     * SelectWorldScreenMixin declares the same four identifiers, so a change of texture path has
     * to be made in both places.
     */
    @Unique
    private static final class_2960 DEFAULT_BACKGROUND = class_2960.method_60655("wealth", "textures/gui/title/wealthstudios.png");

    @Unique
    private static final class_2960 HALLOWEEN_BACKGROUND = class_2960.method_60655("wealth", "textures/gui/title/halloweenbackground.png");

    @Unique
    private static final class_2960 NEWYEAR_BACKGROUND = class_2960.method_60655("wealth", "textures/gui/title/newyearbackground.png");

    @Unique
    private static final class_2960 SUKKOT_BACKGROUND = class_2960.method_60655("wealth", "textures/gui/title/sukkotbackground.png");

    @Inject(method = "renderPanoramaBackground", at = @At("HEAD"), cancellable = true)
    private void disablePanoramaAndDrawCustom(class_332 context, float delta, CallbackInfo ci) {
        class_437 screen = (class_437) (Object) this;

        class_2960 bg = DEFAULT_BACKGROUND;
        // The order sets priority when periods overlap: new year beats Halloween, and Halloween
        // beats Sukkot.
        if (DateUtils.isNewYearPeriod()) {
            bg = NEWYEAR_BACKGROUND;
        } else if (DateUtils.isHalloweenPeriod()) {
            bg = HALLOWEEN_BACKGROUND;
        } else if (DateUtils.isSukkotPeriod()) {
            bg = SUKKOT_BACKGROUND;
        }

        // An opaque black fill (alpha FF) goes down first, so any transparent parts of the texture
        // sit on black.
        context.method_25294(0, 0, screen.field_22789, screen.field_22790, 0xFF000000);

        // The screen size is passed both as the drawn size and as the texture size, so u and v
        // span the whole image once. At a 427 × 240 screen, for example, the full picture is
        // stretched to exactly 427 × 240.
        context.method_25290(bg, 0, 0, 0.0F, 0.0F, screen.field_22789, screen.field_22790, screen.field_22789, screen.field_22790);

        // Cancelling skips the panorama the method would otherwise draw.
        ci.cancel();
    }

    @Inject(method = "renderBackground", at = @At("HEAD"))
    private void renderCustomBackground(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // Custom background only for the listed screen types
        if (!((Object) this instanceof class_419 || (Object) this instanceof class_3928 || (Object) this instanceof class_429 || (Object) this instanceof class_440 || (Object) this instanceof class_443 || (Object) this instanceof class_446 || (Object) this instanceof class_458 || (Object) this instanceof class_426 || (Object) this instanceof class_404 || (Object) this instanceof class_4189 || (Object) this instanceof class_7944 || (Object) this instanceof class_8219 || (Object) this instanceof class_5375 || (Object) this instanceof class_435 || (Object) this instanceof class_6777)) {
            return;
        }

        class_2960 background = DEFAULT_BACKGROUND;

        // Same choice and priority as the panorama hook.
        if (DateUtils.isNewYearPeriod()) {
            background = NEWYEAR_BACKGROUND;
        } else if (DateUtils.isHalloweenPeriod()) {
            background = HALLOWEEN_BACKGROUND;
        } else if (DateUtils.isSukkotPeriod()) {
            background = SUKKOT_BACKGROUND;
        }

        class_437 screen = (class_437) (Object) this;

        context.method_25294(0, 0, screen.field_22789, screen.field_22790, 0xFF000000);

        // Nothing is cancelled here, so the rest of renderBackground still runs after this
        // drawing.
        context.method_25290(background, 0, 0, 0.0F, 0.0F, screen.field_22789, screen.field_22790, screen.field_22789, screen.field_22790);
    }
}
