/*
 * On each tick of a class_3222 where field_9236 is false, compares the player's current vehicle
 * with the one stored for that UUID on the previous tick. If the stored vehicle was a CamelPet and
 * the player now has no vehicle, it logs a line and calls CamelPet.removeCamelAndReturnItem for
 * that player. It then writes the current vehicle back into the shared static map.
 */
package wealth.wealth.mixin;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wealth.wealth.pets.CamelPet;

@Mixin(class_3222.class)
public abstract class PlayerDismountMixin {

    /**
     * Static map, keyed by player UUID, holding each player's vehicle from the previous tick. A
     * player on foot has no entry.
     */
    @Unique
    private static final HashMap<UUID, class_1297> lastVehicleMap = new HashMap<>();

    @Inject(method = "tick", at = @At("HEAD"))
    private void onPlayerTick(CallbackInfo ci) {
        class_3222 player = (class_3222) (Object) this;
        class_1937 world = player.method_37908();
        UUID playerUUID = player.method_5667();

        // When field_9236 is true the whole body is skipped and the map is left untouched.
        if (!world.field_9236) {
            class_1297 currentVehicle = player.method_5854();
            class_1297 lastVehicle = lastVehicleMap.get(playerUUID);

            // Only the change from a CamelPet to no vehicle counts. Switching straight from the
            // camel to another vehicle triggers nothing.
            if (lastVehicle instanceof CamelPet && currentVehicle == null) {
                // Prints a message with the player's name to standard output before the camel is
                // removed.
                System.out.println("Игрок " + player.method_5477().getString() + " спешился с верблюда!");

                CamelPet.removeCamelAndReturnItem(player.method_5667(), player);
            }

            // The previous vehicle was read before this update, so the check above compares the
            // current vehicle against the previous tick's vehicle.
            if (currentVehicle != null) lastVehicleMap.put(playerUUID, currentVehicle);
            else lastVehicleMap.remove(playerUUID);
        }
    }
}
