/*
 * Freezes a hopper on the server when it touches the spawn zone. If its own block, the block above
 * it, or the block its spout faces lies inside the zone, the hopper skips its whole server tick,
 * so it neither pulls nor pushes items.
 */
package wealth.wealth.mixin;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2377;
import net.minecraft.class_2614;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wealth.wealth.utils.SpawnProtectionUtils;

@Mixin(class_2614.class)
public class HopperBlockEntityMixin {
    
    @Inject(method = "serverTick", at = @At("HEAD"), cancellable = true)
    private static void wealth$blockHopperInSpawn(class_1937 world, class_2338 pos, class_2680 state, 
            class_2614 blockEntity, CallbackInfo ci) {
        if (!(world instanceof class_3218 serverWorld)) return;
        
        if (wealth$hopperTouchesSpawn(serverWorld, pos, state)) {
            ci.cancel();
        }
    }
    
    @Unique
    private static boolean wealth$hopperTouchesSpawn(class_3218 world, class_2338 pos, class_2680 state) {
        if (SpawnProtectionUtils.isInSpawnZoneAnyDim(world, pos)) return true;
        
        // The block above is where a hopper draws items from, so a container inside the zone
        // cannot be emptied by a hopper just outside.
        if (SpawnProtectionUtils.isInSpawnZoneAnyDim(world, pos.method_10084())) return true;
        
        // Reading a property a state lacks throws, so the check comes first. A state without
        // FACING gets only the two checks above.
        if (state.method_28498(class_2377.field_11129)) {
            class_2350 facing = state.method_11654(class_2377.field_11129);
            class_2338 outputPos = pos.method_10093(facing);
            if (SpawnProtectionUtils.isInSpawnZoneAnyDim(world, outputPos)) return true;
        }
        
        return false;
    }
}
