package wealth.wealth.utils;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.class_2960;

/**
 * Unlike PlayerScaleMemory, save overwrites, so the last skin id saved for a UUID wins.
 */
public class PlayerSkinMemory {
    // Map для хранения пар: UUID игрока → путь к текстуре скина
    private static final HashMap<UUID, class_2960> map = new HashMap<>();

    // Сохраняет путь к текстуре скина для указанного игрока
    public static void save(UUID uuid, class_2960 id) {
        map.put(uuid, id);
    }

    // Возвращает путь к текстуре скина для игрока (или null, если скин не задан)
    public static class_2960 get(UUID uuid) {
        // null comes back both for a missing entry and for a saved null id. Use has to tell them
        // apart.
        return map.get(uuid);
    }

    // Проверяет, есть ли сохранённый скин для игрока
    public static boolean has(UUID uuid) {
        return map.containsKey(uuid);
    }

    // Удаляет сохранённый скин игрока
    public static void clear(UUID uuid) {
        map.remove(uuid);
    }

    // Удаляет все скины всех игроков
    public static void clearAll() {
        map.clear();
    }
}
