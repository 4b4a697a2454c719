/*
 * Server side of the gender and skin visuals: it records a player's choice in PlayerVisualMemory
 * and pushes PlayerVisualSyncPayload packets to clients. setAndBroadcast updates memory first,
 * then sends one packet to every online player. syncAllTo replays the whole memory to a single
 * target. removeAndBroadcast only drops the memory entry and sends no packet.
 */
package wealth.wealth.utils;

import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class PlayerVisualServerSync {
    private PlayerVisualServerSync() {
    }

    public static void setAndBroadcast(class_3222 player, String gender) {
        setAndBroadcast(player, gender, null);
    }

    public static void setAndBroadcast(class_3222 player, String gender, class_2960 customSkinId) {
        if (player == null) {
            return;
        }

        String normalizedGender = PlayerVisualMemory.normalizeGender(gender);
        // The skin is resolved here as well as in save, so the payload carries the same non-null
        // skin that memory stores.
        class_2960 skinId = customSkinId != null
                ? customSkinId
                : PlayerVisualMemory.defaultSkinForGender(normalizedGender);

        PlayerVisualMemory.save(player.method_5667(), normalizedGender, skinId);

        MinecraftServer server = player.method_5682();
        // Without a server the value is still saved; only the broadcast is skipped.
        if (server == null) {
            return;
        }

        PlayerVisualSyncPayload payload =
                new PlayerVisualSyncPayload(player.method_5667(), normalizedGender, skinId);

        // Every online player gets the packet, including the player whose visuals changed.
        for (class_3222 target : PlayerLookup.all(server)) {
            ServerPlayNetworking.send(target, payload);
        }
    }

    public static void syncAllTo(class_3222 target) {
        if (target == null) {
            return;
        }

        // This iterates the live map view, so entries added or removed at the same time may or may
        // not be sent.
        for (Map.Entry<UUID, PlayerVisualMemory.VisualData> entry : PlayerVisualMemory.getAll()) {
            PlayerVisualMemory.VisualData data = entry.getValue();

            ServerPlayNetworking.send(
                    target,
                    new PlayerVisualSyncPayload(entry.getKey(), data.gender(), data.skinId())
            );
        }
    }

    public static void removeAndBroadcast(class_3222 player) {
        if (player == null) {
            return;
        }

        // Only the server-side memory is cleared. Clients keep the last visuals they received,
        // because no packet is sent here.
        PlayerVisualMemory.remove(player.method_5667());
    }
}
