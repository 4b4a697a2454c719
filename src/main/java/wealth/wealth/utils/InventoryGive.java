package wealth.wealth.utils;

import net.minecraft.class_1542;
import net.minecraft.class_1730;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * Удобный помощник для выдачи предметов: сначала основной инвентарь игрока, затем ender-chest.
 * Предполагается использовать в точках, где уже есть ссылка на ServerPlayerEntity.
 */
public final class InventoryGive {
    private InventoryGive() {}

    /**
     * Пытается положить stack в основной инвентарь игрока. Если нет места — пытается
     * вставить в ender-chest игрока. Если и там не поместилось — выбрасывает оставшуюся
     * часть в мир рядом с игроком.
     * stack не модифицируется (работа идёт с копией).
     *
     * @return true если предмет был полностью размещён (в инвентаре/enderchest), false если частично/вообще не помещён (оставшийся drop)
     */
    public static boolean toPlayerThenEnderOrDrop(class_3222 player, class_1799 stack) {
        // A null or empty stack counts as fully placed, since there is nothing to give.
        if (stack == null || stack.method_7960()) return true;

        // 1) Попытка добавить в основной инвентарь игрока (копия хранит то, что не влезло)
        class_1799 toInsert = stack.method_7972();
        if (player.method_31548().method_7394(toInsert)) {
            return true;
        }

        // 2) Попытка вставить в ender-chest игрока
        class_1730 ender = player.method_7274();
        // insert через EnderChestInventory
        class_1799 remaining = ender.method_5491(toInsert);
        // Runs even when nothing fitted. It is harmless here because only the remaining part is
        // acted on afterwards.
        ender.method_5431();

        if (remaining.method_7960()) {
            return true;
        }

        // 3) Оставшееся — пытаемся дропнуть рядом с игроком
        class_1542 dropped = player.method_7328(remaining, false);
        if (dropped == null) {
            // fallback: вернуть в мир (на позицию игрока) если drop не сработал
            player.method_5775(remaining);
        }
        return false;
    }
}
