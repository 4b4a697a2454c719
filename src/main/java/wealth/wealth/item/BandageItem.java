/*
 * Consumable that, on the server, heals the user by HEAL_AMOUNT, plays a sound at their position
 * and uses up one item.
 */
package wealth.wealth.item;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class BandageItem extends class_1792 {
    /**
     * Health points restored per use; 7.0 is three and a half hearts.
     */
    private static final float HEAL_AMOUNT = 7.0F;

    public BandageItem(class_1792.class_1793 settings) {
        super(settings);
    }
    @Override
    public class_1269 method_7884(class_1838 context) {
        return super.method_7884(context);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        // Healing and consumption happen only on the server, with no full-health check, so a
        // bandage is spent even when no healing is needed.
        if (!world.field_9236) {
            player.method_6025(HEAL_AMOUNT);
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_34376, class_3419.field_15248, 1.0f, 1.0f);
            stack.method_7934(1);
        }

        // method_29237 is passed whether the world is client-side, which picks the result type for
        // each side.
        return class_1271.method_29237(stack, world.method_8608());
    }
}
