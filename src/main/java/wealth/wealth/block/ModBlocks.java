package wealth.wealth.block;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

import wealth.wealth.Wealth;
import wealth.wealth.item.GraveHalloweenItem;
import wealth.wealth.item.SugarLumpItem;

/**
 * Holds every block the mod registers. The blocks and their block items are registered by the
 * static initializer, so the fields are set as soon as the class is loaded.
 */
public class ModBlocks {
    public static final class_2248 GRAVE_HALLOWEEN_BLOCK =
            registerBlock("gravehalloween_block", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 FLOWERPUMPKIN_BLOCK =
            registerBlock("flowerpumpkin_block", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 SUGARCUBE =
            registerBlock("sugarcube", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 MATAIM_SHKALIM_BLOCK =
            registerBlock("mataim_shkalim_block", new MataimShkalimBlock(class_4970.class_2251.method_9637().method_22488()));
    public static final class_2248 CHRISTMAS_TREE_BLOCK =
            registerBlock("christmas_tree_block", new ChristmasTreeBlock(class_4970.class_2251.method_9637().method_22488()));

    static {
        // Block items under the block ids. MATAIM_SHKALIM_BLOCK and CHRISTMAS_TREE_BLOCK get
        // theirs in ModItems.
        registerBlockItem("gravehalloween_block", new GraveHalloweenItem(GRAVE_HALLOWEEN_BLOCK, new class_1792.class_1793()));
        registerBlockItem("flowerpumpkin_block", new class_1747(FLOWERPUMPKIN_BLOCK, new class_1792.class_1793()));
        registerBlockItem("sugarcube", new SugarLumpItem(SUGARCUBE, new class_1792.class_1793()));
    }

    private static class_2248 registerBlock(String name, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("wealth", name), block);
    }

    private static void registerBlockItem(String name, class_1792 item) {
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("wealth", name), item);
    }

    /**
     * Calling this loads the class, which runs the registrations above. It must run before
     * ModItems.registerModItems, which reads MATAIM_SHKALIM_BLOCK and CHRISTMAS_TREE_BLOCK.
     */
    public static void registerModBlocks() {
        Wealth.LOGGER.info("Registering Mod Blocks for wealth");
    }
}
