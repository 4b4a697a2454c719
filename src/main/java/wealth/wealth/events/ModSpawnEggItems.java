/*
 * Registers one spawn egg item per mod entity under the wealth namespace and keeps each in a
 * public static field for other code. The fields stay null until registerSpawnEggs runs, and that
 * method reads the entity types from Wealth, so those must already be set.
 */
package wealth.wealth.events;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import wealth.wealth.Wealth;

public class ModSpawnEggItems {

    public static class_1792 GUARD_SPAWN_EGG;
    public static class_1792 SNOWMAN_SPAWN_EGG;
    public static class_1792 GOBLIN_SPAWN_EGG;
    public static class_1792 CUSTOM_GIANT_SPAWN_EGG;
    public static class_1792 GIFT_SPAWN_EGG;
    public static class_1792 ELF_SPAWN_EGG;
    public static class_1792 KRAMPUS_SPAWN_EGG;
    public static class_1792 SNEGUROCHKA_SPAWN_EGG;

    /**
     * Builds the id wealth:name, puts the entity type and both colour values into a class_1826
     * with a new class_1793 settings object, and returns what method_10230 registers.
     */
    private static class_1792 registerSpawnEgg(String name, class_1299<? extends class_1308> entityType, int primaryColor, int secondaryColor) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("wealth", name),
                new class_1826(entityType, primaryColor, secondaryColor, new class_1792.class_1793().method_7889(64)));
    }

    /**
     * Every egg uses the same two colour values.
     */
    public static void registerSpawnEggs() {
        GUARD_SPAWN_EGG = registerSpawnEgg("guard_spawn_egg", Wealth.GUARD, 0xFFFFFF, 0x00FF00);

        SNOWMAN_SPAWN_EGG = registerSpawnEgg("snowman_spawn_egg", Wealth.SNOW_MAN, 0xFFFFFF, 0x00FF00);

        GOBLIN_SPAWN_EGG = registerSpawnEgg("goblin_spawn_egg", Wealth.GOBLIN, 0xFFFFFF, 0x00FF00);

        CUSTOM_GIANT_SPAWN_EGG = registerSpawnEgg("custom_giant_spawn_egg", Wealth.CUSTOM_GIANT, 0xFFFFFF, 0x00FF00);

        GIFT_SPAWN_EGG = registerSpawnEgg("gift_spawn_egg", Wealth.GIFT, 0xFFFFFF, 0x00FF00);

        ELF_SPAWN_EGG = registerSpawnEgg("elf_spawn_egg", Wealth.ELF, 0xFFFFFF, 0x00FF00);

        KRAMPUS_SPAWN_EGG = registerSpawnEgg("krampus_spawn_egg", Wealth.KRAMPUS, 0xFFFFFF, 0x00FF00);

        SNEGUROCHKA_SPAWN_EGG = registerSpawnEgg("snegurochka_spawn_egg", Wealth.SNEGUROCHKA, 0xFFFFFF, 0x00FF00);
    }
}
