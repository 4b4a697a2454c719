/*
 * Hooks the head of the render method of class_922. The hook acts only when three checks pass: the
 * entity has a positive field_6235, its method_6081 result is non-null, and that result's
 * method_5529 is a class_1657 whose method_6047 stack holds an IceSwordItem. In that case it calls
 * class_4608.method_23625 and resets the shader color, and the original render then runs as usual.
 */
package wealth.wealth.mixin;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wealth.wealth.item.IceSwordItem;

@Mixin(class_922.class)
public abstract class MixinLivingEntityIceSwordRenderer<T extends class_1309> {

    @Inject(
            method = "render",
            at = @At("HEAD"),
            cancellable = true
    )
    public void render(T entity, float entityYaw, float partialTicks, class_4587 matrices,
                       class_4597 vertexConsumers, int light, CallbackInfo ci) {
        // The three checks are nested, and the hook does nothing when any one of them fails. The
        // callback is never cancelled, so the original render runs in every case.
        if (entity.field_6235 > 0 && entity.method_6081() != null) {
            if (entity.method_6081().method_5529() instanceof class_1657 player) {
                if (player.method_6047().method_7909() instanceof IceSwordItem) {
                    class_4608.method_23625(class_4608.method_23210(0f), class_4608.method_23212(true));
                    // A value of 1.0 in each of the four channels multiplies colors by one, so
                    // draws that use this shader color come out untinted.
                    RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
                }
            }
        }
    }
}
