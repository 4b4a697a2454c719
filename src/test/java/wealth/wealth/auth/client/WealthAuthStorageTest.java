package wealth.wealth.auth.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_310;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;

/** Jobs of issue 6: the stored Wealth sign-in and the login screen with an unreachable service. */
class WealthAuthStorageTest {
    @Test
    void onlyAValidStoredSignInRestoresAndAFailedLoginStaysSignedOut() throws Exception {
        Host.init();
        // Checked in this order: the sign-in state can't be undone within a run.
        Path file = Path.of("config/wealth/auth.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "{\"gender\": \"female\", \"validUntil\": " + (System.currentTimeMillis() - 1000) + "}");
        assertFalse(WealthAuthStorage.loadIfValid());
        assertFalse(WealthAuthState.isAuthenticated());

        class_310 client = class_310.method_1551();
        WealthLoginScreen screen = new WealthLoginScreen(null);
        client.method_1507(screen);
        class_342 name = (class_342) screen.method_25396().get(0);
        class_342 password = (class_342) screen.method_25396().get(1);
        name.method_1852("CliAuth");
        password.method_1852("secret");
        ((class_4185) screen.method_25396().get(2)).method_25306();
        // The failure clears the password; the service host can't be reached.
        long end = System.currentTimeMillis() + 30_000;
        while (!password.method_1882().isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50);
        assertEquals("", password.method_1882());
        assertFalse(WealthAuthState.isAuthenticated());
        assertEquals(screen, client.field_1755);
        class_332 context = new class_332(client);
        screen.method_25394(context, 0, 0, 0);
        assertTrue(context.texts.contains("Не удалось войти: проверьте ник и пароль или попробуйте позже"), context.texts.toString());

        WealthAuthStorage.save("female");
        assertTrue(WealthAuthStorage.loadIfValid());
        assertTrue(WealthAuthState.isAuthenticated());
        assertEquals("female", WealthAuthState.getGender());
        client.method_1507(null);
    }
}
