package wealth.wealth.world.structures;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;

public class ModStructures {

    // Метод для генерации Сукки (каркасная структура)
    public static void generateSukkah(class_1937 world, class_2338 basePos) {
        // The width is used for both x and z, so the footprint is 10×10. With height 4, the loop
        // sets 10*10*4 = 400 blocks.
        int width = 10; // Ширина Сукки
        int height = 4; // Высота вместе с крышей

        // Обход всего объёма структуры
        for (int x = 0; x < width; x++) {
            for (int z = 0; z < width; z++) {
                for (int y = 0; y < height; y++) {
                    class_2338 currentPos = basePos.method_10069(x, y, z);

                    // Каркас Сукки: верх — листва, стены — доски
                    if (y == height - 1) {
                        // Крыша (листва)
                        world.method_8501(currentPos, class_2246.field_10503.method_9564());
                    } else if (y < height - 1 && (x == 0 || x == width - 1 || z == 0 || z == width - 1)) {
                        // Стены из досок
                        if (z == 0 && x >= 4 && x <= 5 && y < 2) {
                            // Вход в Сукку (дверной проём)
                            world.method_8501(currentPos, class_2246.field_10124.method_9564());
                        } else {
                            world.method_8501(currentPos, class_2246.field_10161.method_9564());
                        }
                    } else {
                        // Внутреннее пространство Сукки
                        world.method_8501(currentPos, class_2246.field_10124.method_9564());
                    }
                }
            }
        }
    }
}
