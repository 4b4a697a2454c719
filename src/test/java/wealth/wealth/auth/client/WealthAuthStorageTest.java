/*
 * Covers restoring a saved sign-in and signing in through the login screen. An expired auth.json
 * first must not restore a session. A local GameAuthService then serves as the login endpoint
 * through the wealth.loginUrl property, while the test fills the screen's fields and presses its
 * button directly. A wrong password clears the field, shows an error and leaves the stored file
 * alone. The right password returns to the parent screen, authenticates with the stored gender and
 * writes a file that loadIfValid accepts.
 */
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
import net.minecraft.class_442;
import org.junit.jupiter.api.Test;
import site.GameAuthService;
import wealth.wealth.Host;

/** The stored Wealth sign-in, and signing in through the login screen against the stand-in service. */
class WealthAuthStorageTest {
    /**
     * Polls every 20 ms until done holds or 15 seconds pass, returning in either case, so the
     * assertions that follow decide the outcome.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) Thread.sleep(20);
    }

    @Test
    void onlyAValidStoredSignInRestoresAndOnlyAGoodPasswordSignsIn() throws Exception {
        Host.init();
        // Checked in this order: the sign-in state can't be undone within a run.
        Path file = Path.of("config/wealth/auth.json");
        Files.createDirectories(file.getParent());
        // validUntil one second in the past makes this stored sign-in expired.
        String expired = "{\"gender\": \"female\", \"validUntil\": " + (System.currentTimeMillis() - 1000) + "}";
        Files.writeString(file, expired);
        assertFalse(WealthAuthStorage.loadIfValid());
        assertFalse(WealthAuthState.isAuthenticated());

        GameAuthService service = new GameAuthService(0, "CliAuth:secret:female");
        // The login screen takes its endpoint from this property, which finally clears again.
        System.setProperty("wealth.loginUrl", service.url());
        try {
            class_310 client = class_310.method_1551();
            class_442 parent = new class_442();
            WealthLoginScreen screen = new WealthLoginScreen(parent);
            client.method_1507(screen);
            // The screen's children come in order: name field, password field, sign-in button.
            class_342 name = (class_342) screen.method_25396().get(0);
            class_342 password = (class_342) screen.method_25396().get(1);
            class_4185 signIn = (class_4185) screen.method_25396().get(2);
            name.method_1852("CliAuth");
            password.method_1852("wrong");
            signIn.method_25306();
            // Sign-in completes asynchronously, and an emptied password field marks the failed
            // attempt.
            waitFor(() -> password.method_1882().isEmpty());
            assertEquals("", password.method_1882());
            assertFalse(WealthAuthState.isAuthenticated());
            // A failed attempt leaves the expired file exactly as written.
            assertEquals(expired, Files.readString(file));
            assertEquals(screen, client.field_1755);
            class_332 context = new class_332(client);
            // Rendering once collects the error text checked below.
            screen.method_25394(context, 0, 0, 0);
            assertTrue(context.texts.contains("Не удалось войти: проверьте ник и пароль или попробуйте позже"), context.texts.toString());

            password.method_1852("secret");
            signIn.method_25306();
            // Success shows up as the client returning to the parent screen.
            waitFor(() -> client.field_1755 == parent);
            assertEquals(parent, client.field_1755);
            assertTrue(WealthAuthState.isAuthenticated());
            assertEquals("female", WealthAuthState.getGender());
            // The successful sign-in wrote a file that now loads as valid.
            assertTrue(WealthAuthStorage.loadIfValid());
        } finally {
            System.clearProperty("wealth.loginUrl");
            service.stop();
            class_310.method_1551().method_1507(null);
        }
    }
}
