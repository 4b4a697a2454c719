/*
 * Client-side overlay state: whether to show it and which owner name to display.
 */
package wealth.wealth.utils.claim;

public final class HomeOverlayClient {
    private HomeOverlayClient() {}
    public static volatile boolean SHOW = false;
    public static volatile String OWNER_NAME = "";

    public static void set(boolean show, String owner) {
        SHOW = show;
        // A null name is stored as an empty string.
        OWNER_NAME = owner == null ? "" : owner;
    }
}
