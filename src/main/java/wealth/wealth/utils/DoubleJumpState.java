/*
 * Keeps, for each UUID from method_5667, a used flag and a count of ticks spent off the ground.
 * tick must run for the count to grow or reset. consume then grants at most one use per stretch
 * away from the ground, and only once the count reaches 2.
 */
package wealth.wealth.utils;

import it.unimi.dsi.fastutil.objects.Object2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.UUID;

import net.minecraft.class_3222;

public final class DoubleJumpState {
    private DoubleJumpState() {}

    private static final class State {
        boolean used = false;
        int airTicks = 0;
    }

    private static final Object2ObjectMap<UUID, State> STATES = new Object2ObjectOpenHashMap<>();

    private static State stateOf(class_3222 p) {
        return STATES.computeIfAbsent(p.method_5667(), u -> new State());
    }

    public static boolean consume(class_3222 p) {
        State s = stateOf(p);
        if (s.used) {
            return false;
        }
        if (s.airTicks < 2) {
            return false;
        }
        s.used = true;
        return true;
    }

    public static void tick(class_3222 p) {
        boolean onRealGround = p.method_24828()
                && !p.method_5799()
                && !p.method_5869()
                && !p.method_6101();

        State s = stateOf(p);
        if (onRealGround) {
            s.used = false;
            s.airTicks = 0;
        } else {
            // If method_24828 is true but one of the other three checks fails, the state is
            // neither reset nor counted.
            if (!p.method_24828()) s.airTicks++;
        }
    }
}
