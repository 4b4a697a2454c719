/*
 * Flute item that only a server player whose method_55693 value equals 0.5, within 0.0001, can
 * play. A valid use plays one of two sounds at random and puts the item on cooldown for
 * HOLD_TICKS. It also increments the use statistic and calls FluteServerLogic.startPlaying.
 * Releasing the use calls FluteServerLogic.stopPlaying, and finishing the use returns the stack
 * unchanged.
 */
package wealth.wealth.item;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_5819;

import wealth.wealth.Wealth;
import wealth.wealth.utils.FluteServerLogic;

public class FluteItem extends class_1792 {
    /**
     * 20 ticks per second times 20 seconds gives 400 ticks. The same value serves as the maximum
     * use time and as the cooldown length.
     */
    private static final int HOLD_TICKS = 20 * 20;

    public FluteItem(class_1792.class_1793 settings) { super(settings); }

    @Override public class_1839 method_7853(class_1799 stack) { return class_1839.field_39058; }
    @Override public int method_7881(class_1799 stack, class_1309 user) { return HOLD_TICKS; }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (!world.field_9236 && user instanceof class_3222 sp) {
            // Compared with a tolerance instead of ==, so float values within 0.0001 of 0.5 also
            // count.
            boolean isElf = Math.abs(sp.method_55693() - 0.5f) < 0.0001;
            if (!isElf) {
                sp.method_7353(class_2561.method_43470("Вы не умеете играть на этой флейте!"), true);
                return class_1271.method_22431(user.method_5998(hand));
            }

            // A flute already on cooldown fails without playing a sound or restarting the server
            // logic.
            if (sp.method_7357().method_7904(this)) {
                return class_1271.method_22431(user.method_5998(hand));
            }

            class_3414[] sounds = new class_3414[]{
                    Wealth.FLUTE_SOUND_SLOW,
                    Wealth.FLUTE_SOUND_FAST
            };
            // Index 0 or 1 with equal chance, so the slow and fast sounds are equally likely.
            class_3414 chosen = sounds[class_5819.method_43047().method_43048(sounds.length)];
            // A null player means the sound goes to every nearby player, including the user. A
            // volume of 3.0 widens how far it carries.
            world.method_43128(null, sp.method_23317(), sp.method_23318(), sp.method_23321(),
                    chosen, class_3419.field_15248, 3.0f, 1.0f);

            sp.method_7357().method_7906(this, HOLD_TICKS);
            sp.method_7259(class_3468.field_15372.method_14956(this));
            FluteServerLogic.startPlaying(sp);
        }
        // Reached on the client for every use and on the server only after both checks pass. The
        // client never checks race or cooldown, so it starts the use animation regardless.
        user.method_6019(hand);
        return class_1271.method_22427(user.method_5998(hand));
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        // Server-only, mirroring where startPlaying was called.
        if (!world.field_9236 && user instanceof class_3222 sp) {
            FluteServerLogic.stopPlaying(sp);
        }
        super.method_7840(stack, world, user, remainingUseTicks);
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        return stack;
    }
}
