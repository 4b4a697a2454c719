/*
 * A shovel that halts one point short of its method_7936 limit. From that point on it mines at
 * speed 1, using it on the listed blocks returns field_5811, and hits or mined blocks pin its
 * damage at the limit minus one and report false. Below the threshold it mines five times faster
 * than the parent on any block where the parent reports more than 1.0, except field_10255.
 */
package wealth.wealth.item;

import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1821;
import net.minecraft.class_1832;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class UnbreakableShovelItem extends class_1821 {

    public UnbreakableShovelItem(class_1832 toolMaterial, class_1792.class_1793 settings) {
        super(toolMaterial, settings);
    }

    // With one durability point left the shovel stops acting as a tool instead of breaking
    @Override
    public float method_58404(class_1799 stack, class_2680 state) {
        // Example: with method_7936 of 250, any method_7919 of 249 or more returns 1.0.
        if (stack.method_7919() >= stack.method_7936() - 1) {
            return 1.0f;
        }
        // field_10255 is excluded from the multiplier and keeps the parent's speed.
        if (state.method_27852(class_2246.field_10255)) {
            return super.method_58404(stack, state);
        }
        float baseSpeed = super.method_58404(stack, state);
        // Blocks where the parent gives 1.0 stay at 1.0, and only faster blocks are boosted.
        // Example: 6.0 becomes 30.0.
        return baseSpeed > 1.0f ? baseSpeed * 5.0f : baseSpeed;
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        if (stack.method_7919() >= stack.method_7936() - 1) {
            // The damage is rewritten to exactly method_7936 - 1 before returning false, so it
            // never passes the threshold.
            stack.method_7974(stack.method_7936() - 1);
            return false;
        }
        return super.method_7873(stack, target, attacker);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1799 stack = context.method_8041();
        class_2680 blockState = context.method_8045().method_8320(context.method_8037());

        // Near the threshold, use on the blocks a shovel changes (paths, rooted dirt, campfires) does
        // nothing; other blocks keep the default behaviour.
        if ((blockState.method_27852(class_2246.field_10566) || blockState.method_27852(class_2246.field_10219) ||
                blockState.method_27852(class_2246.field_10402) || blockState.method_27852(class_2246.field_10520) ||
                blockState.method_27852(class_2246.field_10253) || blockState.method_27852(class_2246.field_28685) ||
                blockState.method_27852(class_2246.field_17350) || blockState.method_27852(class_2246.field_23860)) &&
                stack.method_7919() >= stack.method_7936() - 1) {
            // field_5811 is returned here without calling the parent, so these blocks are left
            // unchanged.
            return class_1269.field_5811;
        }
        return super.method_7884(context);
    }

    @Override
    public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        // Mining uses the same rule as hitting: the damage is pinned at method_7936 - 1 and false
        // is returned.
        if (stack.method_7919() >= stack.method_7936() - 1) {
            stack.method_7974(stack.method_7936() - 1);
            return false;
        }
        return super.method_7879(stack, world, state, pos, miner);
    }
}
