/*
 * Sugar lumps held by a player either enlarge the player or heal a CamelPet that the player owns.
 * The block-placing path in method_7884 is refused while the player's method_5854 is non-null.
 * method_7836 acts only on the server, for a class_3222 player whose method_5854 is a CamelPet
 * owned by that player. A stack of 64 or more raises the player's field_47760 attribute by one, up
 * to 3, and PlayerScaleMemory records the scale from before the first growth. Otherwise, one lump
 * heals the camel by 4, up to its maximum.
 */
package wealth.wealth.item;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5134;

import wealth.wealth.Wealth;
import wealth.wealth.pets.CamelPet;
import wealth.wealth.utils.PlayerScaleMemory;

public class SugarLumpItem extends class_1747 {

    public SugarLumpItem(class_2248 block, class_1792.class_1793 settings) {
        super(block, settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1657 player = context.method_8036();
        // While method_5854 is non-null, field_5814 is returned, so no block is placed. Otherwise
        // placement falls through to the parent.
        if (player != null && player.method_5854() != null) {
            return class_1269.field_5814;
        }
        return super.method_7884(context);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // The client and non-class_3222 players get method_22430 with the stack untouched, so the
        // rest of the method runs once, on the server.
        if (!(player instanceof class_3222) || world.field_9236) return class_1271.method_22430(stack);

        if (player.method_5854() instanceof CamelPet camel) {
            // Ownership is the camel's method_6139 compared with the player's method_5667. On a
            // mismatch, nothing is consumed and method_22431 is returned.
            if (!player.method_5667().equals(camel.method_6139())) {
                player.method_7353(class_2561.method_43470("Это не ваш верблюд!"), true);
                return class_1271.method_22431(stack);
            }
            class_1324 attr = player.method_5996(class_5134.field_47760);
            if (attr == null) {
                player.method_7353(class_2561.method_43470("❌ Ошибка: нет атрибута роста!"), true);
                return class_1271.method_22431(stack);
            }

            // This is the same value that method_6192 overwrites below, so growth builds on
            // whatever scale is already set.
            double currentScale = attr.method_6201();

            float maxHealth = camel.method_6063();
            float currentHealth = camel.method_6032();

            // A full stack of 64 grows the rider by one step, up to scale 3
            if (stack.method_7947() >= 64 && currentScale < 3.0) {
                // Only the first growth saves a value, so later steps keep the earliest scale.
                // Example: 1.0 grows to 2.0 and then to 3.0, and memory still holds 1.0.
                if (!PlayerScaleMemory.hasSaved(player.method_5667())) {
                    PlayerScaleMemory.saveOriginalScale(player.method_5667(), currentScale);
                }

                // The clamp matters for fractional scales: 2.5 + 1.0 gives 3.5, which is stored as
                // 3.0. At exactly 3.0 the branch is skipped and the code falls through to healing.
                double newScale = Math.min(3.0, currentScale + 1.0);
                attr.method_6192(newScale);
                stack.method_7934(64);
                playSound(world, player, Wealth.CAMEL_PET_UPSCALE, 1.3f);

                return class_1271.method_22427(stack);
            } else if (currentHealth >= maxHealth) {
                player.method_7353(class_2561.method_43470("У вашего питомца полное здоровье!"), true);
                return class_1271.method_22431(stack);
            }

            if (stack.method_7947() > 0) {
                stack.method_7934(1);
                // Healing is capped at the maximum. Example: 18 of 20 becomes 20, not 22.
                camel.method_6033(Math.min(maxHealth, currentHealth + 4f));
                playSound(world, player, Wealth.CAMEL_PET_EAT, 1.0f);
                return class_1271.method_22427(stack);
            } else {
                player.method_7353(class_2561.method_43470("❌ У вас нет сахарных кубиков!"), true);
                return class_1271.method_22431(stack);
            }
        }
        // When the player's method_5854 is not a CamelPet, method_22431 is returned and the stack
        // is left unchanged.
        return class_1271.method_22431(stack);
    }

    /**
     * The sound plays at the player's position with volume 1 under category field_15248. The pitch
     * is 1.3 for growth and 1.0 for eating.
     */
    private void playSound(class_1937 world, class_1657 player, class_3414 sound, float pitch) {
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                sound, class_3419.field_15248, 1f, pitch);
    }
}
