package wealth.wealth.block;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

/**
 * The Christmas tree. It is drawn by the GeckoLib model of its ChristmasTreeBlockEntity.
 */
public class ChristmasTreeBlock extends class_2248 implements class_2343 {

    public ChristmasTreeBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ChristmasTreeBlockEntity(pos, state);
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        // Animated block-entity rendering only, no block model.
        return class_2464.field_11456;
    }
}
