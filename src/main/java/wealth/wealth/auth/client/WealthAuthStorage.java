package wealth.wealth.auth.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

/**
 * Keeps the sign-in on disk, so the next start skips the login screen while it is still valid.
 * Only the gender and the end of validity are written, never the password.
 */
public final class WealthAuthStorage {
    private static final File FILE = new File("config/wealth/auth.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * A sign-in stays valid for 30 days: 30 * 24 * 60 * 60 * 1000 ms.
     */
    private static final long VALID_FOR_MS = 30L * 24 * 60 * 60 * 1000;

    private WealthAuthStorage() {}

    public static void save(String gender) {
        StoredAuth auth = new StoredAuth();
        auth.gender = gender;
        auth.validUntil = System.currentTimeMillis() + VALID_FOR_MS;
        try {
            FILE.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(FILE)) {
                GSON.toJson(auth, writer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Signs in from the file when it exists and is still valid. Returns whether it did; a missing,
     * expired or unreadable file leaves the client signed out.
     */
    public static boolean loadIfValid() {
        if (!FILE.exists()) return false;
        try (FileReader reader = new FileReader(FILE)) {
            StoredAuth auth = GSON.fromJson(reader, StoredAuth.class);
            if (auth == null || auth.validUntil <= System.currentTimeMillis()) return false;
            WealthAuthState.signIn(auth.gender);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static final class StoredAuth {
        String gender;
        long validUntil;
    }
}
