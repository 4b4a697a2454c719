/*
 * Runs at the head of the render method of class_500. It first fills the whole screen with opaque
 * black, then draws a full-screen background texture picked through DateUtils, and only after that
 * does the screen's own render run. The order of the checks sets the priority: the new year period
 * first, then Halloween, then Sukkot, and otherwise the default texture.
 */
package wealth.wealth.mixin;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_500;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wealth.wealth.utils.DateUtils;

@Mixin(class_500.class)
public abstract class MultiplayerScreenMixin extends class_437 {
    /**
     * The constructor exists only so that the class compiles against the constructor of class_437.
     */
    protected MultiplayerScreenMixin() {
        super(null);
    }

    @Unique
    private static final class_2960 DEFAULT_BACKGROUND =
            class_2960.method_60655("wealth", "textures/gui/title/wealthstudios.png");
    @Unique
    private static final class_2960 HALLOWEEN_BACKGROUND =
            class_2960.method_60655("wealth", "textures/gui/title/halloweenbackground.png");
    @Unique
    private static final class_2960 NEWYEAR_BACKGROUND =
            class_2960.method_60655("wealth", "textures/gui/title/newyearbackground.png");
    @Unique
    private static final class_2960 SUKKOT_BACKGROUND =
            class_2960.method_60655("wealth", "textures/gui/title/sukkotbackground.png");

    @Inject(method = "render", at = @At("HEAD"))
    private void renderCustomBackground(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        class_2960 background = DEFAULT_BACKGROUND;

        // When periods overlap, the earlier branch wins. For example, a date inside both the new
        // year and Halloween periods shows the new year background.
        if (DateUtils.isNewYearPeriod()) {
            background = NEWYEAR_BACKGROUND;
        } else if (DateUtils.isHalloweenPeriod()) {
            background = HALLOWEEN_BACKGROUND;
        } else if (DateUtils.isSukkotPeriod()) {
            background = SUKKOT_BACKGROUND;
        }

        // 0xFF000000 is opaque black in ARGB, and it shows through any transparent pixels of the
        // texture drawn next.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF000000);
        // The drawn region and the texture size are both field_22789 by field_22790, so the whole
        // texture is mapped once across the full screen.
        context.method_25290(background, 0, 0, 0, 0, this.field_22789, this.field_22790, this.field_22789, this.field_22790);
    }
}
