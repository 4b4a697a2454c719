/*
 * Boss bars are redrawn stacked upward from the bottom of the screen, and the original render is
 * cancelled. With an empty field_2060 map, nothing here runs and the original render proceeds.
 * Each bar is 182 pixels wide and centred, with its name drawn 10 pixels above it. Bars start 50
 * pixels above the bottom and step 20 pixels up each.
 */
package wealth.wealth.mixin;

import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_337;
import net.minecraft.class_345;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_337.class)
public abstract class BossBarHudMixin {
    @Shadow private Map<UUID, class_345> field_2060;
    @Shadow private static class_2960[] field_45344;
    @Shadow private static class_2960[] field_45345;

    // Draws boss bars stacked upwards from the bottom of the screen instead of the top
    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    public void render(class_332 context, CallbackInfo ci) {
        class_310 client = class_310.method_1551();

        if (!this.field_2060.isEmpty()) {
            // This opens the "bossHealth" section; method_15407 after the loop closes it, and the
            // two calls must stay paired.
            client.method_16011().method_15396("bossHealth");

            int windowWidth = context.method_51421();
            int yPosition = context.method_51443() - 50;

            for (class_345 bossBar : this.field_2060.values()) {
                // 91 is half of 182, which centres the bar.
                int xPosition = windowWidth / 2 - 91;
                this.renderBossBar(context, xPosition, yPosition, bossBar);

                class_2561 bossName = bossBar.method_5414();
                int textWidth = client.field_1772.method_27525(bossName);
                int textX = windowWidth / 2 - textWidth / 2;
                int textY = yPosition - 10;

                context.method_27535(client.field_1772, bossName, textX, textY, 16777215);

                // Example: on a screen 480 high, the first bar sits at y 430 with its name at 420,
                // and the second bar at 410.
                yPosition -= 20;
            }

            client.method_16011().method_15407();
            ci.cancel();
        }

    }

    @Unique
    private void renderBossBar(class_332 context, int x, int y, class_345 bossBar) {
        // Example: a method_5412 of 0.5 fills 91 of the 182 pixels.
        int progressWidth = (int)(182.0F * bossBar.method_5412());

        // The background texture is drawn full width first, from the array indexed by the ordinal
        // of method_5420. The fill from the matching array is drawn over it.
        context.method_52708(field_45344[bossBar.method_5420().ordinal()], 182, 5, 0, 0, x, y, 182, 5);

        // A zero-width fill is skipped.
        if (progressWidth > 0) {
            context.method_52708(field_45345[bossBar.method_5420().ordinal()], progressWidth, 5, 0, 0, x, y, progressWidth, 5);
        }
    }
}
