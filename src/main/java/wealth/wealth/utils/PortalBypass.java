/*
 * Per-thread flag, FALSE by default. enable and disable affect only the calling thread, and
 * disable stores FALSE rather than removing the entry.
 */
package wealth.wealth.utils;

public final class PortalBypass {
    private static final ThreadLocal<Boolean> ALLOWED = ThreadLocal.withInitial(() -> Boolean.FALSE);
    private PortalBypass() {}

    public static void enable() { ALLOWED.set(Boolean.TRUE); }
    public static void disable() { ALLOWED.set(Boolean.FALSE); }
    public static boolean allowed() { return Boolean.TRUE.equals(ALLOWED.get()); }
}
