/*
 * Records a slot number that a client sends in a drop-confirmation packet, and a set of players
 * whose confirmation has been used. The receiver stores the slot, or clears both entries when the
 * slot is negative. consumeConfirmedSlot hands the slot out once and marks the player allowed,
 * which isPlayerConfirmed then reports.
 */
package wealth.wealth.events;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

import wealth.wealth.utils.DropConfirmedC2SPacketPayload;

public class ConfirmDropManager {
    private static final Set<UUID> ALLOWED = ConcurrentHashMap.newKeySet();
    private static final Map<UUID, Integer> CONFIRMED_SLOTS = new ConcurrentHashMap<>();

    public static void registerOnServer() {
        ServerPlayNetworking.registerGlobalReceiver(DropConfirmedC2SPacketPayload.ID, (payload, ctx) -> {
            var playerUuid = ctx.player().method_5667();
            int slot = payload.slotId();
            // Zero is a valid slot; only negative values act as the cancel signal.
            if (slot >= 0) {
                CONFIRMED_SLOTS.put(playerUuid, slot);
            } else {
                ALLOWED.remove(playerUuid);
                CONFIRMED_SLOTS.remove(playerUuid);
            }
        });
    }

    public static boolean isPlayerConfirmed(UUID playerUuid) {
        return ALLOWED.contains(playerUuid);
    }

    public static Integer consumeConfirmedSlot(UUID playerUuid) {
        // Removing the entry makes the slot single-use; a second call returns null and leaves
        // ALLOWED as it was.
        Integer slot = CONFIRMED_SLOTS.remove(playerUuid);
        if (slot != null) {
            ALLOWED.add(playerUuid);
        }
        return slot;
    }
}
