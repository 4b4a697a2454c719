/*
 * Food item whose settings always receive the same food component: 10 nutrition, 0.3 saturation,
 * and three effects each applied with probability 1.0.
 */
package wealth.wealth.item;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_4174;

public class ModFoodItems extends class_1792 {
    public ModFoodItems(class_1792.class_1793 settings) {
        // Effect durations of 300, 200 and 100 ticks are 15, 10 and 5 seconds, all at amplifier 0.
        super(settings.method_19265(new class_4174.class_4175()
                .method_19238(10)
                .method_19237(0.3F)
                .method_19240()
                .method_19239(new class_1293(class_1294.field_5924, 300, 0), 1.0f)
                .method_19239(new class_1293(class_1294.field_5916, 200, 0), 1.0f)
                .method_19239(new class_1293(class_1294.field_5910, 100, 0), 1.0f)
                .method_19242()));
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // Only delegates, so eating behaves as in the superclass with the component above.
        return super.method_7861(stack, world, user);
    }
}
