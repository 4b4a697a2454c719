/*
 * Forces full night-vision strength for the local player when they are amphibian and in water.
 * Every other case falls through to the vanilla calculation.
 */
package wealth.wealth.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wealth.wealth.races.Race;
import wealth.wealth.races.RaceAccess;

@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public abstract class GameRendererMixin {
    @Inject(
            method = "getNightVisionStrength(Lnet/minecraft/entity/LivingEntity;F)F",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void wealth$amphibianNightVision(class_1309 entity, float tickDelta, CallbackInfoReturnable<Float> cir) {
        class_310 mc = class_310.method_1551();
        // Only the client's own player is affected. Other living entities and a missing client
        // instance keep vanilla behaviour.
        if (mc == null || entity != mc.field_1724) return;
        if (!(entity instanceof RaceAccess ra)) return;
        if (ra.wealth$getRace() != Race.AMPHIBIAN) return;


        // Being submerged or just touching water both count, so wading at the surface already
        // gives 1.0.
        if (entity.method_5869() || entity.method_5799()) {
            cir.setReturnValue(1.0F);
        }
    }
}
