/*
 * Draws a full-screen background image for the pause menu, with a seasonal texture chosen by date.
 * New Year wins over Halloween, which wins over Sukkot, and the default covers every other day. It
 * is injected at the head of render, so everything vanilla's render draws lands on top of it.
 */
package wealth.wealth.mixin;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_433;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wealth.wealth.utils.DateUtils;

@Mixin(class_433.class)
public abstract class GameMenuScreenMixin extends class_437 {

    @Unique
    private static final class_2960 DEFAULT_BACKGROUND = class_2960.method_60655("wealth", "textures/gui/title/wealthstudios.png");
    @Unique
    private static final class_2960 HALLOWEEN_BACKGROUND = class_2960.method_60655("wealth", "textures/gui/title/halloweenbackground.png");
    @Unique
    private static final class_2960 NEWYEAR_BACKGROUND = class_2960.method_60655("wealth", "textures/gui/title/newyearbackground.png");
    @Unique
    private static final class_2960 SUKKOT_BACKGROUND = class_2960.method_60655("wealth", "textures/gui/title/sukkotbackground.png");

    /**
     * Only satisfies the Screen superclass constructor. Mixin never runs a mixin's constructor, so
     * the null title is never used.
     */
    protected GameMenuScreenMixin() {
        super(null);
    }

    @Inject(method = "render", at = @At("HEAD"))
    private void renderCustomBackground(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        class_2960 background = DEFAULT_BACKGROUND;
        
        if (DateUtils.isNewYearPeriod()) {
            background = NEWYEAR_BACKGROUND;
        } else if (DateUtils.isHalloweenPeriod()) {
            background = HALLOWEEN_BACKGROUND;
        } else if (DateUtils.isSukkotPeriod()) {
            background = SUKKOT_BACKGROUND;
        }
        
        // The opaque black fill comes first, so any transparent parts of the image show black.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF000000);

        // Region size and texture size both equal the screen size, so the whole image is stretched
        // to fit any window.
        context.method_25290(
                background,
                0, 0,
                0.0F, 0.0F,
                this.field_22789, this.field_22790,
                this.field_22789, this.field_22790
        );
    }
}
