/*
 * Draws the same date-chosen full-screen texture at the head of every class_526 render, before the
 * screen's own drawing runs. The mixin extends class_437 so that it can read the inherited width
 * and height fields field_22789 and field_22790 directly.
 */
package wealth.wealth.mixin;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_526;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wealth.wealth.utils.DateUtils;

@Mixin(class_526.class)
public abstract class SelectWorldScreenMixin extends class_437 {

    @Unique
    private static final class_2960 DEFAULT_BACKGROUND = class_2960.method_60655("wealth", "textures/gui/title/wealthstudios.png");

    @Unique
    private static final class_2960 HALLOWEEN_BACKGROUND = class_2960.method_60655("wealth", "textures/gui/title/halloweenbackground.png");

    @Unique
    private static final class_2960 NEWYEAR_BACKGROUND = class_2960.method_60655("wealth", "textures/gui/title/newyearbackground.png");

    @Unique
    private static final class_2960 SUKKOT_BACKGROUND  = class_2960.method_60655("wealth", "textures/gui/title/sukkotbackground.png");

    protected SelectWorldScreenMixin() {
        // The constructor exists only because class_437 needs a super call; it passes a null
        // title.
        super(null);
    }

    @Inject(method = "render", at = @At("HEAD"))
    private void renderCustomBackground(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        class_2960 background = DEFAULT_BACKGROUND;

        // Same priority as in ScreenMixin: new year, then Halloween, then Sukkot, otherwise the
        // default.
        if (DateUtils.isNewYearPeriod()) {
            background = NEWYEAR_BACKGROUND;
        } else if (DateUtils.isHalloweenPeriod()) {
            background = HALLOWEEN_BACKGROUND;
        } else if (DateUtils.isSukkotPeriod()) {
            background = SUKKOT_BACKGROUND;
        }

        // A black fill is drawn, then the texture is stretched to the full screen, because the
        // screen size is given as both the drawn size and the texture size.
        context.method_25294(0, 0, field_22789, field_22790, 0xFF000000);

        context.method_25290(background, 0, 0, 0.0F, 0.0F, field_22789, field_22790, field_22789, field_22790);
    }
}
