/*
 * Block item restricted to operators at permission level 2 or higher. It first tries to add a bill
 * to an existing incomplete MataimShkalimEntity at the clicked position. Failing that, it places a
 * new block beside the clicked face and records that block's first bill. Each success uses up one
 * item, and a player without permission gets a message and a fail result.
 */
package wealth.wealth.item;

import net.minecraft.class_1269;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

import wealth.wealth.block.MataimShkalimBlock;
import wealth.wealth.entity.MataimShkalimEntity;

public class MataimShkalimItem extends class_1747 {

    public MataimShkalimItem(class_2248 block, class_1792.class_1793 settings) {
        super(block, settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        // The block next to the clicked face. A new block is written here, only over a replaceable one.
        class_2338 placePos = pos.method_10093(context.method_8038());

        // The client returns at once and the server decides. A use with no player skips the
        // operator check below.
        if (world.field_9236) return class_1269.field_5812;

        // Проверка прав на операцию
        if (context.method_8036() != null && !context.method_8036().method_5687(2)) {
            context.method_8036().method_7353(class_2561.method_43470("❌ Только для операторов!"), true);
            return class_1269.field_5814;
        }

        // Проверяем, смотрит ли игрок на существующий Mataim Shkalim
        class_2680 state = world.method_8320(pos);
        class_2586 be = world.method_8321(pos);
        if (be instanceof MataimShkalimEntity entity) {
            // A bill is added only while COMPLETE is false and addBill itself returns true.
            // Otherwise the code falls through and tries to place a new block beside the clicked
            // one.
            if (!state.method_11654(MataimShkalimBlock.COMPLETE) && entity.addBill()) {
                context.method_8041().method_7934(1);
                return class_1269.field_5812;
            }
        }

        // Если это первая бумажка – пробуем разместить блок
        if (world.method_8320(placePos).method_45474() && this.method_7711().method_9605(new class_1750(context)) != null) {
            // method_9605 runs twice, once in the condition and again here, each time with a fresh
            // placement context built from the same click.
            class_2680 newState = this.method_7711().method_9605(new class_1750(context));
            if (newState != null) {
                // Written at placePos, which the condition above required to be replaceable.
                world.method_8501(placePos, newState);
                class_2586 newBe = world.method_8321(placePos);
                // If the new block entity is not a MataimShkalimEntity, the block stays placed but
                // no item is used up.
                if (newBe instanceof MataimShkalimEntity entity) {
                    entity.addBill();
                    context.method_8041().method_7934(1);
                    return class_1269.field_5812;
                }
            }
        }

        // Pass result when nothing was added or placed.
        return class_1269.field_5811;
    }
}
