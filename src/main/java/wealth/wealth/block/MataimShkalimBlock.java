package wealth.wealth.block;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_4970;

import wealth.wealth.entity.MataimShkalimEntity;

/**
 * Stack of bills built by MataimShkalimItem. Its block entity counts the bills and switches
 * COMPLETE on at 54; a complete block has no block entity.
 */
public class MataimShkalimBlock extends class_2248 implements class_2343 {
    public static final class_2746 COMPLETE = class_2746.method_11825("complete");

    public MataimShkalimBlock(class_4970.class_2251 settings) {
        super(settings);
        // A new block is an incomplete stack; the item only adds bills while COMPLETE is false.
        this.method_9590(this.method_9564().method_11657(COMPLETE, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(COMPLETE);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // MataimShkalimEntity removes itself when the stack completes, so none is made for a
        // complete block.
        return state.method_11654(COMPLETE) ? null : new MataimShkalimEntity(pos, state);
    }
}
