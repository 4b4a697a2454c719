package wealth.wealth.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Holds each player's scale by UUID until clear is called. Entries are never replaced, so a stale
 * entry blocks every later save for that player.
 */
public class PlayerScaleMemory {

    // Хранит оригинальный размер игрока по его UUID
    private static final Map<UUID, Double> savedScales = new HashMap<>();

    // Сохраняет текущий скейл игрока, но только если он не был уже сохранён ранее
    public static void saveOriginalScale(UUID playerId, double scale) {
        // The first save wins. The scale recorded before any change stays recoverable until clear,
        // however often this is called.
        if (!savedScales.containsKey(playerId)) {
            savedScales.put(playerId, scale);  // сохраняем первое значение
        }
    }

    // Возвращает сохранённый скейл игрока, или 1.0, если его не было
    public static double getOriginalScale(UUID playerId) {
        // A saved 1.0 and "never saved" both return 1.0. Only hasSaved tells them apart.
        return savedScales.getOrDefault(playerId, 1.0);
    }

    // Удаляет сохранённый размер игрока
    public static void clear(UUID playerId) {
        savedScales.remove(playerId);
    }

    // Проверяет, был ли сохранён скейл для данного игрока
    public static boolean hasSaved(UUID playerId) {
        return savedScales.containsKey(playerId);
    }
}
