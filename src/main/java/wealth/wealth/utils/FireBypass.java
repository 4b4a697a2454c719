/*
 * Counts nested enable calls per thread, and allowed stays true until matching disables bring the
 * count to 0. Two enables and one disable still allow, and an extra disable leaves the count at 0.
 */
package wealth.wealth.utils;

public final class FireBypass {
    private static final ThreadLocal<Integer> DEPTH = ThreadLocal.withInitial(() -> 0);

    private FireBypass() {}

    public static void enable() { DEPTH.set(DEPTH.get() + 1); }

    public static void disable() {
        int v = DEPTH.get();
        if (v <= 1) DEPTH.remove();
        else DEPTH.set(v - 1);
    }

    public static void forceDisable() { DEPTH.remove(); }

    public static boolean allowed() { return DEPTH.get() > 0; }
}
