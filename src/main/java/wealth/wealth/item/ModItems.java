/*
 * Creates the mod's items and publishes each one in a public static field after entering it into
 * the game's item registry under the "wealth" namespace. Every field stays null until
 * registerModItems runs, so that method must be called once during startup before anything reads
 * these fields. The call also reads ModBlocks.MATAIM_SHKALIM_BLOCK and
 * ModBlocks.CHRISTMAS_TREE_BLOCK, so the block registration has to finish first or the block items
 * would wrap null blocks. Each item's behaviour comes from its own class (GenomItem, ReaperItem,
 * QuiverItem and the rest), and this file only sets stack size, durability, rarity and equipment
 * slot through the settings builder.
 */
package wealth.wealth.item;

import net.minecraft.class_1304;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_1834;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import wealth.wealth.HeadWearItem;
import wealth.wealth.Wealth;
import wealth.wealth.block.ModBlocks;
import wealth.wealth.races.Race;

public class ModItems {
    /**
     * Each field is assigned exactly once in registerModItems and keeps whatever instance the
     * registry returned.
     */
    public static class_1792 GENOM_HUMAN;
    public static class_1792 GENOM_ELF;
    public static class_1792 GENOM_AMPHIBIA;
    public static class_1792 HELLCOIN;
    public static class_1792 REAPER;
    public static class_1792 FLUTE;
    public static class_1792 BANDAGE;
    public static class_1792 STAFF;
    public static class_1792 CIGARETTEFARMERCAP;
    public static class_1792 BACKPACK_CHEST;
    public static class_1792 CHRISTMAS_TREE_ITEM;
    public static IceSwordItem ICE_SWORD;
    public static class_1792 CANDY;
    public static class_1792 SNEGINKA;
    public static class_1792 TICKET;
    public static class_1792 SLICE_TICKET;
    public static class_1792 EASTER_EGG;
    public static class_1792 GRAVE_HALLOWEEN_ITEM;
    public static class_1792 QUIVER;
    public static class_1792 CAMEL_PET;
    public static class_1792 BIGWOLF_PET;
    public static class_1792 MATAIM_SHKALIM;
    public static class_1792 FLOWERPUMPKIN_ITEM;
    public static class_1792 KIPPAH;
    public static class_1792 VRHELMET;
    public static class_1792 GOLD;

    /**
     * Uses the helper's name as the path of the "wealth" identifier and returns the registered
     * item, so callers can store the result directly in a field.
     */
    private static class_1792 registerItem(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("wealth", name), item);
    }

    public static void registerModItems() {
        // All three genome items share a stack size of 1 and differ only in the Race value they
        // carry.
        GENOM_HUMAN = registerItem("genom_human", new GenomItem(new class_1792.class_1793().method_7889(1), Race.HUMAN));
        GENOM_ELF = registerItem("genom_elf", new GenomItem(new class_1792.class_1793().method_7889(1), Race.ELF));
        GENOM_AMPHIBIA = registerItem("genom_amphibia", new GenomItem(new class_1792.class_1793().method_7889(1), Race.AMPHIBIAN));
        // Some items call the registry directly instead of going through registerItem, which gives
        // the same result. The reaper gets a stack size of 1 and 10 durability, and ReaperItem
        // spends all of the remaining durability in one right-click strike.
        REAPER = class_2378.method_10230(
                class_7923.field_41178,
                class_2960.method_60655("wealth", "reaper"), new ReaperItem(new class_1792.class_1793().method_7889(1).method_7895(10).method_7894(class_1814.field_8907)));
        HELLCOIN = registerItem("hellcoin", new class_1792(new class_1792.class_1793()));
        GOLD = registerItem("gold", new MoneyItem(new class_1792.class_1793().method_7889(64)));
        FLUTE = registerItem("flute", new FluteItem(new class_1792.class_1793().method_7889(1)));
        BANDAGE = registerItem("bandage", new BandageItem(new class_1792.class_1793().method_7889(1)));
        STAFF = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("wealth", "staff"), new StaffItem(new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8907)));
        // The equipmentSlot lambda ignores the entity and the stack and always returns the head
        // slot, so the item can only be worn there.
        VRHELMET = registerItem("vrhelmet", new HeadWearItem(new class_1792.class_1793().method_7889(1).equipmentSlot((entity, stack) -> class_1304.field_6169), ItemRarity.UNIQUE));
        CIGARETTEFARMERCAP = registerItem("cigarettefarmercap", new HeadWearItem(new class_1792.class_1793().method_7889(1).equipmentSlot((entity, stack) -> class_1304.field_6169), ItemRarity.UNIQUE));
        // The backpack and the quiver are tied to the chest slot, which is the slot QuiverItem's
        // packet handler reads the equipped quiver from.
        BACKPACK_CHEST = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("wealth", "backpack_chest"), new BackpackItem(new class_1792.class_1793().method_7889(1).equipmentSlot((entity, stack) -> class_1304.field_6174)));
        KIPPAH = registerItem("kippah", new HeadWearItem(new class_1792.class_1793().method_7889(1).equipmentSlot((entity, stack) -> class_1304.field_6169), ItemRarity.UNIQUE));
        FLOWERPUMPKIN_ITEM = registerItem("flowerpumpkin_item", new class_1792(new class_1792.class_1793().method_7889(64)));
        CAMEL_PET = registerItem("camel_pet", new CamelPetItem(new class_1792.class_1793().method_7889(1), ItemRarity.MYTHICAL));
        BIGWOLF_PET = registerItem("bigwolf_pet", new BigWolfItem(new class_1792.class_1793().method_7889(1), ItemRarity.MYTHICAL));
        QUIVER = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("wealth", "quiver"), new QuiverItem(new class_1792.class_1793().method_7889(1).equipmentSlot((entity, stack) -> class_1304.field_6174)));
        GRAVE_HALLOWEEN_ITEM = registerItem("gravehalloween_item", new class_1792(new class_1792.class_1793().method_7889(1)));
        EASTER_EGG = registerItem("easter_egg", new class_1792(new class_1792.class_1793()));
        SLICE_TICKET = registerItem("slice_ticket", new class_1792(new class_1792.class_1793()));
        TICKET = registerItem("ticket", new class_1792(new class_1792.class_1793()));
        // Places the block registered in ModBlocks, which is why ModBlocks must be registered
        // before this runs.
        MATAIM_SHKALIM = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("wealth", "mataim_shkalim"), new MataimShkalimItem(ModBlocks.MATAIM_SHKALIM_BLOCK, new class_1792.class_1793().method_7889(64)));
        SNEGINKA = registerItem("sneginka", new SneginkaItem(new class_1792.class_1793().method_7889(1)));
        CANDY = registerItem("candy", new ModFoodItems(new class_1792.class_1793().method_7889(64)));
        // A block item with a stack size of 1 that places the Christmas tree block.
        CHRISTMAS_TREE_ITEM = registerItem("christmas_tree_item", new class_1747(ModBlocks.CHRISTMAS_TREE_BLOCK, new class_1792.class_1793().method_7889(1)));
        // The cast is needed because registerItem is typed to the base item class. It cannot fail,
        // because the registry hands back the IceSwordItem instance it was given.
        ICE_SWORD = (IceSwordItem) registerItem("ice_sword", new IceSwordItem(class_1834.field_8930, 3, -2.4f, new class_1792.class_1793().method_7889(1)));
        Wealth.LOGGER.info("Registering Mod Items for wealth");
    }
}
