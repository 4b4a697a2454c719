package wealth.wealth.auth.client;

import wealth.wealth.utils.PlayerVisualMemory;

/**
 * The Wealth account this client is signed in with, for the current game run. Only the gender is
 * kept: it picks the local player's default skin and is sent to the server on join.
 */
public final class WealthAuthState {
    private static boolean authenticated = false;
    private static String gender = null;

    private WealthAuthState() {}

    public static boolean isAuthenticated() {
        return authenticated;
    }

    /**
     * "male" or "female" once signed in, null before.
     */
    public static String getGender() {
        return gender;
    }

    public static void signIn(String accountGender) {
        authenticated = true;
        gender = PlayerVisualMemory.normalizeGender(accountGender);
    }
}
