package wealth.wealth.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2658;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Per-player skin ids live in a static HashMap, so they are shared server-wide and lost on
 * restart; the map is not synchronized.
 */
public class RidingSkinManager {

    private static final Map<UUID, class_2960> ridingSkins = new HashMap<>();

    // Установка скина верховой
    public static void set(UUID playerId, class_2960 skin) {
        // A null skin is stored as is, so has() can be true while get() returns null.
        ridingSkins.put(playerId, skin);
    }

    // Получение скина
    public static class_2960 get(UUID playerId) {
        return ridingSkins.get(playerId);
    }

    // Проверка — есть ли скин
    public static boolean has(UUID playerId) {
        return ridingSkins.containsKey(playerId);
    }

    // Очистка скина
    public static void clear(UUID playerId) {
        ridingSkins.remove(playerId);
    }

    // Полная очистка всех скинов (если нужно)
    public static void clearAll() {
        ridingSkins.clear();
    }

    // 🔥 При входе игрока на сервер — отправляем ему данные по всем верховым
    public static void syncToJoiningPlayer(class_3222 joining, MinecraftServer server) {
        for (class_3222 other : server.method_3760().method_14571()) {
            // The joining player is skipped, so their own entry never reaches them through this
            // loop.
            if (other == joining) continue;

            // Only players with an entry are sent; others get no packet, not an empty one.
            if (has(other.method_5667())) {  // Проверка через UUID
                class_2960 skin = get(other.method_5667());  // Получаем скин другого игрока
                joining.field_13987.method_14364(
                        new class_2658(new SyncRidingSkinPayload(other.method_5667(), skin))  // Передаем UUID и скин
                );

                System.out.println("📦 Sync: отправили скин " + skin +
                        " для " + other.method_5477().getString() + " игроку " + joining.method_5477().getString());
            }
        }
    }

    // 🛠 Рассылка скина всем игрокам на сервере
    public static void broadcastSkin(UUID playerId, class_2960 skin, MinecraftServer server) {
        // One payload object is built and reused for every recipient, the player themselves
        // included.
        SyncRidingSkinPayload payload = new SyncRidingSkinPayload(playerId, skin);
        for (class_3222 player : server.method_3760().method_14571()) {
            ServerPlayNetworking.send(player, payload);
        }
    }

}
