/*
 * Cancels class_1308.setTarget when the new target is a class_1657 whose race, read through
 * RaceAccess, is Race.ELF. Six listed mob types are exempt, and so is any mob with a non-null
 * method_6065 or method_6081. Cancelling at the head skips the whole body, so the mob keeps its
 * previous target. Any other target, including null, goes through to the original method.
 */
package wealth.wealth.mixin;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1473;
import net.minecraft.class_1571;
import net.minecraft.class_1621;
import net.minecraft.class_1628;
import net.minecraft.class_1657;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wealth.wealth.entity.KrampusEntity;
import wealth.wealth.entity.SnowManGecko;
import wealth.wealth.races.Race;
import wealth.wealth.races.RaceAccess;

@Mixin(class_1308.class)
public class MobTargetMixin {
    @Inject(method = "setTarget", at = @At("HEAD"), cancellable = true)
    private void onSetTarget(@Nullable class_1309 target, CallbackInfo ci) {
        if (target instanceof class_1657 player) {
            // The cast assumes that the class_1657 implements RaceAccess. The race is read only
            // after the target is known to be a class_1657.
            boolean isElf = ((RaceAccess) player).wealth$getRace() == Race.ELF;

            class_1308 mob = (class_1308)(Object)this;

            // Example: suppose an elf player is targeted by a mob outside the six listed types,
            // and the mob's method_6065 and method_6081 are both null. The call is then cancelled.
            // Once either value is non-null, the same call goes through.
            if (isElf
                    && !(mob instanceof SnowManGecko)
                    && !(mob instanceof KrampusEntity)
                    && !(mob instanceof class_1473)
                    && !(mob instanceof class_1628)
                    && !(mob instanceof class_1621)
                    && !(mob instanceof class_1571)
                    && mob.method_6065() == null
                    && mob.method_6081() == null) {
                ci.cancel();
            }
        }
    }
}
