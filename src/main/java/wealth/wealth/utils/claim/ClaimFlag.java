/*
 * Defines four single-bit chunk flags and helpers that test and change them inside an int.
 */
package wealth.wealth.utils.claim;

/** Бит-флаги состояния каждого чанка клейма. */
public final class ClaimFlag {
    private ClaimFlag() {}

    public static final int ALLOW_EXPLOSIONS   = 1; // 0001
    public static final int ALLOW_FIRE         = 2; // 0010
    public static final int DISABLE_SPAWN_GUARDS = 4; // 0100 — отключить защитников
    public static final int PROTECT_FARMLAND   = 8; // 1000 — запрет вытаптывания грядок

    /**
     * has needs every bit of flag to be set: has(5, 1|4) is true, has(1, 1|4) is false.
     */
    public static boolean has(int bits, int flag) { return (bits & flag) == flag; }
    public static int set(int bits, int flag, boolean on) { return on ? (bits | flag) : (bits & ~flag); }
}
