/*
 * Swaps the sign texture while the local player wears the VRHELMET item on its head. The render
 * hook stores the sign being drawn in a thread-local. The getTextureId hook reads that sign back,
 * so it depends on render having run first on the same thread. It picks one of two wealth sign
 * textures: one when any line on either side has text, the other when every line is blank. With no
 * player, no helmet or no stored sign, the vanilla texture id is kept.
 */
package wealth.wealth.mixin;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2625;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4719;
import net.minecraft.class_4722;
import net.minecraft.class_4730;
import net.minecraft.class_837;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wealth.wealth.item.ModItems;

@Mixin(class_837.class)
public class SignRendererMixin {
    /**
     * Per-thread, so getTextureId reads the sign that render stored on the same thread; it is
     * overwritten on each render and never cleared here.
     */
    @Unique
    private static final ThreadLocal<class_2625> CURRENT_SIGN = new ThreadLocal<>();

    @Inject(method = "render", at = @At("HEAD"))
    private void captureSign(class_2625 sign, float tickDelta, class_4587 matrices,
                             class_4597 vertexConsumers, int light, int overlay,
                             CallbackInfo ci) {
        CURRENT_SIGN.set(sign);
    }

    @Inject(method = "getTextureId", at = @At("HEAD"), cancellable = true)
    private void injectCustomTexture(class_4719 woodType, CallbackInfoReturnable<class_4730> cir) {
        class_1657 player = class_310.method_1551().field_1724;
        if (player == null) return;

        class_1799 headItem = player.method_6118(class_1304.field_6169);
        if (!headItem.method_31574(ModItems.VRHELMET)) return;

        class_2625 sign = CURRENT_SIGN.get();
        if (sign == null) return;

        class_2960 id;
        if (hasText(sign)) {
            id = class_2960.method_60655("wealth", "entity/signs/sign");
        } else {
            id = class_2960.method_60655("wealth", "entity/signs/sign2");
        }

        // Setting the return value cancels the vanilla lookup; the sprite pairs the atlas id in
        // field_21708 with the chosen wealth texture.
        cir.setReturnValue(new class_4730(class_4722.field_21708, id));
    }

    @Unique
    private boolean hasText(class_2625 sign) {
        for (int i = 0; i < 4; ++i) {
            if (!sign.method_49853().method_49859(i, false).getString().isEmpty()) return true;
            if (!sign.method_49854().method_49859(i, false).getString().isEmpty()) return true;
        }
        return false;
    }
}
