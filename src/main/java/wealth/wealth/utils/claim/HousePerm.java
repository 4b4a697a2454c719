/*
 * Permission bit flags combined with bitwise OR; has requires every bit of flag, so has(3, PLACE)
 * is true but has(2, DESTROY | PLACE) is false.
 */
package wealth.wealth.utils.claim;

public final class HousePerm {
    public static final int DESTROY = 1;
    public static final int PLACE   = 2;
    public static final int LIQUID  = 4;
    public static final int MANAGE  = 8;

    private HousePerm() {}
    public static boolean has(int perms, int flag) { return (perms & flag) == flag; }
}
