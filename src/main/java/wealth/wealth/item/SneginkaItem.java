/*
 * Implements a snowflake artifact: each right-click on the server applies a status effect to every
 * living entity other than the user within 5 blocks of the user's bounding box. Outside creative
 * mode it wears out by counting damage itself, and on the last use it sends an action-bar message,
 * plays a sound and removes itself from the stack.
 */
package wealth.wealth.item;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class SneginkaItem extends class_1792 {
    private static final int MAX_USES = 50;
    private static final int EFFECT_RADIUS = 5;
    /**
     * 200 ticks is 10 seconds, and amplifier 1 is level II of the effect.
     */
    private static final int EFFECT_DURATION = 200;
    private static final int EFFECT_AMPLIFIER = 1;

    public SneginkaItem(class_1792.class_1793 settings) {
        super(settings.method_7889(1).method_7895(MAX_USES));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        if (!world.field_9236 && world instanceof class_3218 serverWorld) {
            // The search box is the user's bounding box grown by EFFECT_RADIUS in every direction,
            // so the range is a box and not a sphere.
            serverWorld.method_8390(class_1309.class,
                            user.method_5829().method_1014(EFFECT_RADIUS),
                            entity -> entity != user)
                    .forEach(entity -> entity.method_6092(new class_1293(
                            class_1294.field_5909,
                            EFFECT_DURATION,
                            EFFECT_AMPLIFIER
                    )));

            if (!user.method_7337()) {
                // Allows exactly MAX_USES uses. Damage climbs 0 to 49 over the first 49 uses, and
                // when damage is already 49 the 50th use breaks the item.
                if (stack.method_7919() < MAX_USES - 1) {
                    stack.method_7974(stack.method_7919() + 1);
                } else {
                    user.method_7353(class_2561.method_43470("Артефакт 'Снежинка' сломался!"), true);
                    world.method_8396(null, user.method_24515(), class_3417.field_15081,
                            class_3419.field_15248, 1.0F, 1.0F);
                    stack.method_7934(1);
                }
            }
        }

        // Returns success on the client as well, so the use animation plays even though only the
        // server applies effects.
        return new class_1271<>(class_1269.field_5812, stack);
    }
}
