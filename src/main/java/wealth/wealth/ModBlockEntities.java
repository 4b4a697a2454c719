/*
 * Registers two block entity types in class_7923.field_41181 under the wealth namespace while the
 * class's static fields are first initialised. registerBlockEntities only prints a message, so
 * calling it serves to load the class and run those registrations.
 */
package wealth.wealth;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import wealth.wealth.block.ChristmasTreeBlockEntity;
import wealth.wealth.block.ModBlocks;
import wealth.wealth.entity.MataimShkalimEntity;

public class ModBlockEntities {

    /**
     * Built with Fabric's FabricBlockEntityTypeBuilder and bound to
     * ModBlocks.MATAIM_SHKALIM_BLOCK.
     */
    public static final class_2591<MataimShkalimEntity> MATAIM_BLOCK_ENTITY =
            class_2378.method_10230(
                    class_7923.field_41181,
                    class_2960.method_60655("wealth", "mataim_shkalim_block"),
                    FabricBlockEntityTypeBuilder.create(MataimShkalimEntity::new, ModBlocks.MATAIM_SHKALIM_BLOCK).build(null)
            );


    /**
     * Built through class_2591.class_2592.method_20528 rather than the Fabric builder, bound to
     * ModBlocks.CHRISTMAS_TREE_BLOCK; both builds pass null.
     */
    public static final class_2591<ChristmasTreeBlockEntity> CHRISTMAS_TREE =
            class_2378.method_10230(
                    class_7923.field_41181,
                    class_2960.method_60655("wealth", "christmas_tree_block"),
                    class_2591.class_2592.method_20528(ChristmasTreeBlockEntity::new, ModBlocks.CHRISTMAS_TREE_BLOCK).method_11034(null)
            );

    public static void registerBlockEntities() {
        System.out.println("Регистрация блочных сущностей!");
    }
}
