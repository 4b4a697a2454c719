/*
 * Keeps a per-thread nesting counter: enter and exit must be paired, and allowed reports true
 * while at least one enter is still open on the current thread.
 */
package wealth.wealth.utils;

public final class SpawnerSpawnContext {
    private SpawnerSpawnContext() {}
    private static final ThreadLocal<Integer> DEPTH = ThreadLocal.withInitial(() -> 0);
    public static void enter(){ DEPTH.set(DEPTH.get()+1); }
    /**
     * When the count drops to zero or below, the thread-local value is removed instead of being
     * stored.
     */
    public static void exit(){ int v = DEPTH.get()-1; if (v<=0) DEPTH.remove(); else DEPTH.set(v); }
    public static boolean allowed(){ return DEPTH.get() > 0; }
}
