/*
 * Builds four item groups with Fabric's FabricItemGroup builder and registers each in
 * class_7923.field_44687 under the wealth namespace. Unlike the other registration classes,
 * nothing happens when this class loads: the four public fields stay null until registerItemGroups
 * is called. Each group gets an icon supplier through method_47320, a title through the key passed
 * to method_43471, and an entries callback through method_47317. method_47324 then builds the
 * group.
 */
package wealth.wealth;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import wealth.wealth.block.ModBlocks;
import wealth.wealth.events.ModSpawnEggItems;
import wealth.wealth.item.ModItemTools;
import wealth.wealth.item.ModItems;

public class ModItemGroups {
    public static class_1761 NEWYEARITEMS;
    public static class_1761 WEALTH_ITEMS;
    public static class_1761 HALLOWEEN_ITEMS;
    public static class_1761 HALLOWEEN_BLOCKS;
    public static void registerItemGroups() {

        // The icon is given as a lambda, so its stack is created when the icon is requested, not
        // here; ModItems.CHRISTMAS_TREE_ITEM must be set by then.
        NEWYEARITEMS = class_2378.method_10230(class_7923.field_44687,
                class_2960.method_60655("wealth", "newyearitems"), // тут интединтификатор
                FabricItemGroup.builder()
                        .method_47320(() -> new class_1799(ModItems.CHRISTMAS_TREE_ITEM))
                        .method_47321(class_2561.method_43471("itemGroup.newyear"))
                        .method_47317((displayContext, entries) -> {
                            // Entries are added in the order listed; the callback runs each time
                            // entries are collected, and displayContext is not used.
                            entries.method_45421(ModItems.ICE_SWORD);
                            entries.method_45421(ModItems.SLICE_TICKET);
                            entries.method_45421(ModItems.SNEGINKA);
                            entries.method_45421(ModItems.TICKET);
                            entries.method_45421(ModItems.CHRISTMAS_TREE_ITEM);
                            entries.method_45421(ModSpawnEggItems.SNOWMAN_SPAWN_EGG);
                            // The goblin and elf eggs are also added to WEALTH_ITEMS, so each one
                            // appears in two groups.
                            entries.method_45421(ModSpawnEggItems.GOBLIN_SPAWN_EGG);
                            entries.method_45421(ModSpawnEggItems.ELF_SPAWN_EGG);
                            entries.method_45421(ModSpawnEggItems.GIFT_SPAWN_EGG);
                            entries.method_45421(ModSpawnEggItems.KRAMPUS_SPAWN_EGG);
                            entries.method_45421(ModSpawnEggItems.SNEGUROCHKA_SPAWN_EGG);
                        })
                        .method_47324());

        // Uses KIPPAH both as the icon and as the first entry.
        WEALTH_ITEMS = class_2378.method_10230(class_7923.field_44687,
                class_2960.method_60655("wealth", "wealthitems"), // тут интединтификатор
                FabricItemGroup.builder()
                        .method_47320(() -> new class_1799(ModItems.KIPPAH))
                        .method_47321(class_2561.method_43471("itemGroup.wealthitems"))
                        .method_47317((displayContext, entries) -> {
                            entries.method_45421(ModItems.KIPPAH);
                            entries.method_45421(ModItems.CAMEL_PET);
                            // A block is passed straight to method_45421, the same call used for
                            // items.
                            entries.method_45421(ModBlocks.SUGARCUBE);
                            entries.method_45421(ModSpawnEggItems.GOBLIN_SPAWN_EGG);
                            entries.method_45421(ModSpawnEggItems.ELF_SPAWN_EGG);
                            entries.method_45421(ModItems.STAFF);
                            entries.method_45421(ModItems.VRHELMET);
                            entries.method_45421(ModItems.BACKPACK_CHEST);
                            entries.method_45421(ModItems.BANDAGE);
                        })
                        .method_47324());

        // Icon and first entry are both CANDY; QUIVER appears only in this group, and MAGREFA
        // comes from ModItemTools rather than ModItems.
        HALLOWEEN_ITEMS = class_2378.method_10230(class_7923.field_44687,
                class_2960.method_60655("wealth", "halloweenitems"), // тут интединтификатор
                FabricItemGroup.builder()
                        .method_47320(() -> new class_1799(ModItems.CANDY))
                        .method_47321(class_2561.method_43471("itemGroup.halloweenitems"))
                        .method_47317((displayContext, entries) -> {
                            entries.method_45421(ModItems.CANDY);
                            entries.method_45421(ModItems.EASTER_EGG);
                            entries.method_45421(ModItems.FLOWERPUMPKIN_ITEM);
                            entries.method_45421(ModItemTools.MAGREFA);
                            entries.method_45421(ModItems.QUIVER);
                            entries.method_45421(ModItems.GRAVE_HALLOWEEN_ITEM);
                            entries.method_45421(ModSpawnEggItems.CUSTOM_GIANT_SPAWN_EGG);

                        })
                        .method_47324());
        // The only group whose icon is a block, ModBlocks.GRAVE_HALLOWEEN_BLOCK.
        HALLOWEEN_BLOCKS = class_2378.method_10230(class_7923.field_44687,
                class_2960.method_60655("wealth", "halloweenblocks"), // тут интединтификатор
                FabricItemGroup.builder()
                        .method_47320(() -> new class_1799(ModBlocks.GRAVE_HALLOWEEN_BLOCK))
                        .method_47321(class_2561.method_43471("itemGroup.halloweenblocks"))
                        .method_47317((displayContext, entries) -> {
                            // Here every entry is passed as a new class_1799 through method_45420
                            // instead of method_45421. KIPPAH, which is an item, also appears in
                            // WEALTH_ITEMS.
                            entries.method_45420(new class_1799(ModItems.KIPPAH));
                            entries.method_45420(new class_1799(ModBlocks.GRAVE_HALLOWEEN_BLOCK));
                            entries.method_45420(new class_1799(ModBlocks.FLOWERPUMPKIN_BLOCK));
                        })
                        .method_47324());


        // Logged once, after all four groups are registered.
        Wealth.LOGGER.info("Регистрация Предметов Групп: wealth");
    }
}
