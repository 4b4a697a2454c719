/*
 * Registers the mod's tools in the item registry under the wealth namespace and keeps them in
 * static fields. registerModTools must run before MAGREFA is read, because the field stays null
 * until then.
 */
package wealth.wealth.item;

import net.minecraft.class_1792;
import net.minecraft.class_1834;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItemTools {

    // Объявление переменных для предметов
    public static class_1792 MAGREFA;

    // Метод для регистрации предметов
    private static class_1792 registerTool(String name, class_1792 item) {
        // Returns the registered item itself, so the caller can assign the field in the same
        // statement.
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("wealth", name), item);
    }

    // Основной метод регистрации всех предметов
    public static void registerModTools() {
        // Магрефа (лопата)
        MAGREFA = registerTool("magrefa",
                new UnbreakableShovelItem(class_1834.field_8930,
                        new class_1792.class_1793()
                                .method_7889(1)  // Без стака
                                .method_7894(ItemRarity.UNIQUE.toMinecraftRarity())
                )
        );

        // Printed only after the registration call above has returned.
        System.out.println("Регистрация инструментов для мода...");
    }
}
