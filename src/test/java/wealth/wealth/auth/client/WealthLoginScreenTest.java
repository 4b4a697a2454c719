package wealth.wealth.auth.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_442;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import site.GameAuthService;
import wealth.wealth.Host;

/**
 * Job of issue 13: signing in through the login screen against the stand-in sign-in service. Runs
 * after the other classes: a sign-in can't be undone within a run.
 */
@Order(Integer.MAX_VALUE)
class WealthLoginScreenTest {
    @Test
    void aWrongPasswordIsRefusedAndAGoodAccountSignsIn() throws Exception {
        Host.init();
        GameAuthService service = new GameAuthService(0, "CliLogin:pass1:female");
        System.setProperty("wealth.loginUrl", service.url());
        try {
            Path file = Path.of("config/wealth/auth.json");
            Files.deleteIfExists(file);
            String genderBefore = WealthAuthState.getGender();
            class_310 client = class_310.method_1551();
            class_442 parent = new class_442();
            WealthLoginScreen screen = new WealthLoginScreen(parent);
            client.method_1507(screen);
            class_342 name = (class_342) screen.method_25396().get(0);
            class_342 password = (class_342) screen.method_25396().get(1);
            class_4185 button = (class_4185) screen.method_25396().get(2);

            name.method_1852("CliLogin");
            password.method_1852("wrong");
            button.method_25306();
            long end = System.currentTimeMillis() + 15_000;
            while (!password.method_1882().isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20);
            assertEquals("", password.method_1882());
            assertEquals(screen, client.field_1755);
            assertEquals(genderBefore, WealthAuthState.getGender());
            assertFalse(Files.exists(file));
            class_332 context = new class_332(client);
            screen.method_25394(context, 0, 0, 0);
            assertTrue(context.texts.contains("Не удалось войти: проверьте ник и пароль или попробуйте позже"), context.texts.toString());

            password.method_1852("pass1");
            button.method_25306();
            end = System.currentTimeMillis() + 15_000;
            while (client.field_1755 != parent && System.currentTimeMillis() < end) Thread.sleep(20);
            assertEquals(parent, client.field_1755);
            assertTrue(WealthAuthState.isAuthenticated());
            assertEquals("female", WealthAuthState.getGender());
            assertTrue(Files.readString(file).contains("\"female\""), Files.readString(file));
        } finally {
            System.clearProperty("wealth.loginUrl");
            service.stop();
            class_310.method_1551().method_1507(null);
        }
    }
}
