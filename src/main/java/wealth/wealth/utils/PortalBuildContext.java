/*
 * Per-thread flag, FALSE by default. enable affects only the calling thread, and disable removes
 * the value so the initial FALSE comes back.
 */
package wealth.wealth.utils;

public final class PortalBuildContext {
    private static final ThreadLocal<Boolean> ALLOW = ThreadLocal.withInitial(() -> Boolean.FALSE);
    private PortalBuildContext(){}
    public static void enable(){ ALLOW.set(Boolean.TRUE); }
    public static void disable(){ ALLOW.remove(); }
    public static boolean allowed(){ return Boolean.TRUE.equals(ALLOW.get()); }
}
