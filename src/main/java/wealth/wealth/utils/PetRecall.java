package wealth.wealth.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import wealth.wealth.accessor.CamelEntityAccessor;
import wealth.wealth.item.ModItems;
import wealth.wealth.pets.BigWolfPet;
import wealth.wealth.pets.CamelPet;

/**
 * Removes at most one camel and one wolf owned by the player from the worlds and gives back their
 * items.
 */
public final class PetRecall {
    private PetRecall() {}

    public static void depositToEnderChest(class_3222 player) {
        // Соберём всё, что нужно положить в ender chest
        List<class_1799> toDeposit = new ArrayList<>();

        // ===== Верблюд: деспавним сам + кладём обычный ошейник верблюда =====
        class_1799 camelCollar = class_1799.field_8037;
        // ===== Волк: деспавним сам + кладём ОШЕЙНИК С ДАННЫМИ ЭТОГО ВОЛКА =====
        class_1799 wolfCollar = class_1799.field_8037;

        UUID playerUuid = player.method_5667();

        MinecraftServer server = player.method_5682();
        // If there is no server, nothing is found and nothing is given back.
        if (server != null) {
            // ищем сущностей по всем мирам (рядом или нет — важно чтобы они были НАЙДЕНЫ)
            for (class_3218 world : server.method_3738()) {
                // огромная коробка
                var bigBox = new class_238(
                        -30_000_000, world.method_31607(), -30_000_000,
                        30_000_000, world.method_31600(), 30_000_000
                );

                // Skipped once a camel has been found. The break takes only the first match, and
                // any other camels stay in the world.
                if (camelCollar.method_7960()) {
                    for (CamelPet camel :
                            world.method_8390(
                                    CamelPet.class,
                                    bigBox,
                                    c -> c instanceof CamelEntityAccessor
                                            && ((CamelEntityAccessor) c).getOwnerUuid() != null
                                            && ((CamelEntityAccessor) c).getOwnerUuid().equals(playerUuid)
                            )) {

                        // 1) удаляем сам объект из мира полностью
                        camel.method_31472();

                        // 2) кладём обычный ошейник верблюда
                        camelCollar = new class_1799(ModItems.CAMEL_PET);

                        break;
                    }
                }

                if (wolfCollar.method_7960()) {
                    for (BigWolfPet wolf :
                            world.method_8390(
                                    BigWolfPet.class,
                                    bigBox,
                                    w -> w.method_6181() && w.method_6139() != null && w.method_6139().equals(playerUuid)
                            )) {

                        // 1) вытаскиваем текущее состояние и делаем коллар
                        wolfCollar = wolf.buildSummonItem(true);
                        // 2) удаляем сам объект чтобы не задублировать
                        wolf.method_31472();

                        break;
                    }
                }

                // если обоих собрали — можно закончить
                if (!camelCollar.method_7960() && !wolfCollar.method_7960()) break;
            }
        }

        // Положим собранное в список на перенос
        if (!camelCollar.method_7960()) toDeposit.add(camelCollar);
        if (!wolfCollar.method_7960())  toDeposit.add(wolfCollar);

        // ===== Положить в Enderchest (с overflow-dropом) =====
        var ender = player.method_7274();
        for (class_1799 stack : toDeposit) {
            // A copy goes to the inventory first. The ender chest is tried only if that insertion
            // reports failure.
            if (player.method_31548().method_7394(stack.method_7972())) continue;

            var rest = ender.method_5491(stack);
            ender.method_5431();

            // Whatever the ender chest cannot hold is dropped. If the drop returns null, it falls
            // back to method_5775.
            if (!rest.method_7960()) {
                var dropped = player.method_7328(rest, false);
                if (dropped == null) player.method_5775(rest);
            }
        }
    }
}
