/*
 * Draws a date-dependent full-screen background at the start of class_3928's render method.
 * DateUtils chooses among four textures in the wealth namespace. A black fill goes down first,
 * then the chosen texture over it. Because the hook runs at HEAD, the screen's own drawing happens
 * afterwards on top.
 */
package wealth.wealth.mixin;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3928;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wealth.wealth.utils.DateUtils;

@Mixin(class_3928.class)
public abstract class LevelLoadingScreenMixin extends class_437 {

    /**
     * Used whenever none of the three DateUtils periods is active.
     */
    @Unique
    private static final class_2960 DEFAULT_BACKGROUND = class_2960.method_60655("wealth", "textures/gui/title/wealthstudios.png");

    @Unique
    private static final class_2960 HALLOWEEN_BACKGROUND = class_2960.method_60655("wealth", "textures/gui/title/halloweenbackground.png");

    @Unique
    private static final class_2960 NEWYEAR_BACKGROUND = class_2960.method_60655("wealth", "textures/gui/title/newyearbackground.png");

    @Unique
    private static final class_2960 SUKKOT_BACKGROUND = class_2960.method_60655("wealth", "textures/gui/title/sukkotbackground.png");

    /**
     * Needed only so the mixin compiles as a subclass of class_437.
     */
    protected LevelLoadingScreenMixin() {
        super(null);
    }

    @Inject(method = "render", at = @At("HEAD"))
    private void renderCustomBackground(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        class_2960 background = DEFAULT_BACKGROUND;

        // Проверяем дату
        if (DateUtils.isNewYearPeriod()) {
            background = NEWYEAR_BACKGROUND;
        } else if (DateUtils.isHalloweenPeriod()) {
            background = HALLOWEEN_BACKGROUND;
        }
        else if (DateUtils.isSukkotPeriod()){
            background = SUKKOT_BACKGROUND;
        }

        // Заливаем фон черным цветом
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF000000);

        // Рисуем текстуру поверх черного фона
        context.method_25290(background, 0, 0, 0.0f, 0.0f, this.field_22789, this.field_22790, this.field_22789, this.field_22790);
    }
}
