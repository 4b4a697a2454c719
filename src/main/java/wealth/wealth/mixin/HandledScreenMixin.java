/*
 * After the player inventory screen renders, draws a gold icon and the money count from
 * ClientMoney beside it. The number shrinks as it grows longer so it stays next to the icon.
 */
package wealth.wealth.mixin;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_490;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wealth.wealth.utils.ClientMoney;

@Mixin(class_465.class)
public class HandledScreenMixin {
    /**
     * Shadowed left and top edges of the container area. The icon is placed relative to them.
     */
    @Shadow protected int field_2776;
    @Shadow protected int field_2800;

    @Unique
    private static final class_2960 MONEY_ICON = class_2960.method_60655("wealth", "textures/gui/gold.png");

    @Inject(method = "render", at = @At("TAIL"))
    private void renderMoney(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        if (!(client.field_1755 instanceof class_490)) return;
        if (client.field_1724 == null) return;
        int money = ClientMoney.get();
        String moneyText = String.valueOf(money);
        
        float scale = 1.0f;
        float shiftY = 0.0f;
        float shiftX = 0.0f;
        
        // Larger amounts get smaller text. For example, 1,000 draws at 0.8, 250,000 at 0.5 and
        // 10,000,000 at 0.4, and the two smallest scales also shift the text left by 2 and 4
        // pixels.
        if (money >= 10000000) {
            scale = 0.4f;
            shiftX = -0.2f;
        } else if (money >= 100000) {
            scale = 0.5f;
            shiftX = -0.1f;
        } else if (money >= 10000) {
            scale = 0.6f;
        } else if (money >= 1000) {
            scale = 0.8f;
        }
        
        // Lowers shrunken text by the height it lost from a 9-pixel line. For example, scale 0.6
        // gives 3.6, so its bottom sits where full-size text would end.
        shiftY = (1.0f - scale) * 9.0f;

        int iconX = this.field_2776 + 100 + 31;
        int iconY = this.field_2800 + 62;

        context.method_25290(MONEY_ICON, iconX, iconY, 0.0F, 0.0F, 16, 16, 16, 16);
        
        // The translate comes before the scale, so the offsets are in unscaled pixels. Push and
        // pop keep the scale from leaking into later drawing.
        context.method_51448().method_22903();
        context.method_51448().method_46416(iconX + 20 + (shiftX * 20), iconY + 4 + shiftY, 0);
        context.method_51448().method_22905(scale, scale, 1.0f);
        context.method_51433(client.field_1772, moneyText, 0, 0, 0xFFD700, true);
        context.method_51448().method_22909();
    }
}
