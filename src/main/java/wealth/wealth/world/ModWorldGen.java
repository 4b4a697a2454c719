/*
 * Sets up natural spawning for three mod entities. Each helper first passes the entity to
 * class_1317.method_20637 with the placement type, heightmap type and spawn-check predicate named
 * inline. It then uses Fabric's BiomeModifications.addSpawn to add the entity to the same thirteen
 * class_1972 biome keys. Goblins and gifts use spawn group class_1311.field_6302, while elves use
 * field_6294. The gift is set up only when DateUtils.isNewYearPeriod returns true at call time.
 */
package wealth.wealth.world;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_1972;
import net.minecraft.class_2902;
import net.minecraft.class_5321;
import net.minecraft.class_9169;

import wealth.wealth.Wealth;
import wealth.wealth.entity.ElfEntity;
import wealth.wealth.entity.GiftGecko;
import wealth.wealth.entity.GoblinGecko;
import wealth.wealth.utils.DateUtils;

public class ModWorldGen {
    /**
     * Runs the three helpers in turn; none reads anything another sets, so their order does not
     * change the outcome.
     */
    public static void registerWorldGen() {
        addGiftSpawn();
        addElfSpawn();
        addGoblinSpawn();
    }

    /**
     * Goblins spawn with weight 15 in groups of 1 to 3; the weight only counts against other
     * entries of group field_6302 in the same biome.
     */
    public static void addGoblinSpawn() {
        System.out.println("Настройка генерации сущности Goblin...");
        class_1317.method_20637(
                Wealth.GOBLIN, // Сущность
                class_9169.field_48745, // Тип места спавна
                class_2902.class_2903.field_13203, // Тип Heightmap
                GoblinGecko::canSpawnOnGecko // Метод проверки возможности спавна
        );

        // If a biome's field_6302 group held only the goblin (15) and gift (10) entries, the
        // goblin would be chosen 15 times out of 25, or 60%.
        BiomeModifications.addSpawn(
                BiomeSelectors.includeByKey(new class_5321[]{
                        class_1972.field_9423,
                        class_1972.field_9435,
                        class_1972.field_9418,
                        class_1972.field_9463,
                        class_1972.field_35115,
                        class_1972.field_9420,
                        class_1972.field_9453,
                        class_1972.field_35113,
                        class_1972.field_35119,
                        class_1972.field_34472,
                        class_1972.field_35117,
                        class_1972.field_9478,
                        class_1972.field_9454
                }),
                class_1311.field_6302, // Тип спавна
                Wealth.GOBLIN,
                15, // Вес
                1,  // Минимальное количество
                3   // Максимальное количество
        );
    }

    /**
     * Mirrors addGoblinSpawn except for spawn group field_6294 and the predicate
     * ElfEntity::canSpawnOn, which takes the place of the canSpawnOnGecko methods the other two
     * use.
     */
    public static void addElfSpawn() {
        System.out.println("Настройка генерации сущности Elf...");
        class_1317.method_20637(
                Wealth.ELF, // Сущность
                class_9169.field_48745, // Тип места спавна
                class_2902.class_2903.field_13203, // Тип Heightmap
                ElfEntity::canSpawnOn // Метод проверки возможности спавна
        );

        // Same thirteen biome keys as the other helpers; a change here must be made in all three
        // arrays to keep the entities sharing one range.
        BiomeModifications.addSpawn(
                BiomeSelectors.includeByKey(new class_5321[]{
                        class_1972.field_9423,
                        class_1972.field_9435,
                        class_1972.field_9418,
                        class_1972.field_9463,
                        class_1972.field_35115,
                        class_1972.field_9420,
                        class_1972.field_9453,
                        class_1972.field_35113,
                        class_1972.field_35119,
                        class_1972.field_34472,
                        class_1972.field_35117,
                        class_1972.field_9478,
                        class_1972.field_9454
                }),
                class_1311.field_6294, // Тип спавна
                Wealth.ELF,
                15, // Вес
                1,  // Минимальное количество
                3   // Максимальное количество
        );
    }

    public static void addGiftSpawn() {
        // The date is checked once, while this method runs, not on each spawn attempt; if it
        // returns false, this call registers neither the placement rule nor the biome spawn.
        if (DateUtils.isNewYearPeriod()) { // Проверяем, если это период Нового года
            System.out.println("Настройка генерации сущности Gift...");
            class_1317.method_20637(
                    Wealth.GIFT, // Сущность
                    class_9169.field_48745, // Тип места спавна
                    class_2902.class_2903.field_13203, // Тип Heightmap
                    GiftGecko::canSpawnOnGecko // Метод проверки возможности спавна
            );

            // Weight 10 with groups of 1 to 2 makes gifts rarer and their groups smaller than
            // goblins, which use 15 and 1 to 3 in the same spawn group.
            BiomeModifications.addSpawn(
                    BiomeSelectors.includeByKey(new class_5321[]{
                            class_1972.field_9423,
                            class_1972.field_9435,
                            class_1972.field_9418,
                            class_1972.field_9463,
                            class_1972.field_35115,
                            class_1972.field_9420,
                            class_1972.field_9453,
                            class_1972.field_35113,
                            class_1972.field_35119,
                            class_1972.field_34472,
                            class_1972.field_35117,
                            class_1972.field_9478,
                            class_1972.field_9454
                    }),
                    class_1311.field_6302, // Тип спавна
                    Wealth.GIFT,
                    10, // Вес
                    1,  // Минимальное количество
                    2   // Максимальное количество
            );
        }
    }
}
