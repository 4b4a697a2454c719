/*
 * Wraps each serverTick of class_1917 between SpawnerSpawnContext.enter at the head and
 * SpawnerSpawnContext.exit at the return. The context is therefore entered only for the length of
 * that tick's body.
 */
package wealth.wealth.mixin;

import net.minecraft.class_1917;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wealth.wealth.utils.SpawnerSpawnContext;

@Mixin(class_1917.class)
public class MobSpawnerLogicMixin {
    @Inject(method = "serverTick", at = @At("HEAD"))
    private void wealth$enterSpawnerSpawnContext(class_3218 world, class_2338 pos, CallbackInfo ci) {
        SpawnerSpawnContext.enter();
    }

    /**
     * The RETURN injection runs exit after the original body, so anything done during the tick
     * happens between the two calls.
     */
    @Inject(method = "serverTick", at = @At("RETURN"))
    private void wealth$exitSpawnerSpawnContext(class_3218 world, class_2338 pos, CallbackInfo ci) {
        SpawnerSpawnContext.exit();
    }
}
