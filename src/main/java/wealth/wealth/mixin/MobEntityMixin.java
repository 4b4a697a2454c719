/*
 * Adds two behaviours to class_1308. It stores the spawn reason passed to initialize in
 * SpawnReasonMemory, and it lets a mob tagged "wealth:morph_proxy" report a class_1657 first
 * passenger as its controlling rider. The three protected methods take the controlling player. One
 * builds movement input from that player's input fields, one copies the player's rotation onto the
 * mob, and one supplies the mob's method_6029 value as the speed.
 */
package wealth.wealth.mixin;

import net.minecraft.class_1266;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3730;
import net.minecraft.class_5425;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wealth.wealth.utils.SpawnReasonMemory;

@Mixin(class_1308.class)
public abstract class MobEntityMixin extends class_1309 {
    protected MobEntityMixin(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    @Inject(method = "initialize", at = @At("HEAD"))
    private void wealth$rememberSpawnReason(class_5425 world, class_1266 difficulty, class_3730 spawnReason, class_1315 entityData, CallbackInfoReturnable<class_1315> cir) {
        // This runs at the head of initialize, before the original body, so the reason is stored
        // for every class_1308 that passes through initialize.
        SpawnReasonMemory.remember((class_1308) (Object) this, spawnReason);
    }

    /**
     * Returns the first passenger only if it is a class_1657 and this mob has the
     * "wealth:morph_proxy" tag. In every other case the original method runs, so other mobs keep
     * their own controlling rider.
     */
    @Inject(method = "getControllingPassenger", at = @At("HEAD"), cancellable = true)
    private void wealth$morphProxyRider(CallbackInfoReturnable<class_1309> cir) {
        if (this.method_5782()) {
            class_1297 rider = this.method_31483();
            if (rider instanceof class_1657 && this.method_5752().contains("wealth:morph_proxy")) {
                // Setting a return value cancels the original method, so that method's own rider
                // lookup is skipped for this mob.
                cir.setReturnValue((class_1309)rider);
            }
        }
    }

    /**
     * Halves the player's sideways input, keeps the forward input unchanged, and takes the
     * vertical part from movementInput. For example, side 1.0, forward 1.0 and field_1351 0.0 give
     * (0.5, 0.0, 1.0).
     */
    protected class_243 method_49482(class_1657 controllingPlayer, class_243 movementInput) {
        float side = controllingPlayer.field_6212 * 0.5F;
        float fwd = controllingPlayer.field_6250;
        return new class_243(side, movementInput.field_1351, fwd);
    }

    /**
     * Applies the player's yaw to the mob's yaw, to field_5982 and to method_5847, and sets the
     * mob's pitch to half the player's pitch. A player pitch of 40 gives 20.
     */
    protected void method_49481(class_1657 controllingPlayer, class_243 movementInput) {
        this.method_36456(controllingPlayer.method_36454());
        this.field_5982 = this.method_36454();
        this.method_36457(controllingPlayer.method_36455() * 0.5F);
        this.method_5847(this.method_36454());
    }

    /**
     * Ignores the player and returns the mob's own method_6029 value.
     */
    protected float method_49485(class_1657 controllingPlayer) {
        return this.method_6029();
    }
}
