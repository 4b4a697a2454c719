/*
 * Makes a player a builder with the builder command, disconnects them, removes them from the
 * console, and checks the notice at the next two logins: it is shown on the first and absent on
 * the second.
 */
package wealth.wealth.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_2168;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;

/** A builder dismissed while offline is told who did it at the next login, and only then. */
class FireNoticeStateTest {
    /**
     * Strips each section sign and the character after it before matching, so colour codes inside
     * a message cannot break the contains check.
     */
    private static boolean saw(class_3222 player, String text) {
        return player.messages.stream().map(m -> m.getString().replaceAll("§.", "")).anyMatch(m -> m.contains(text));
    }

    @Test
    void offlineDismissalIsShownAtTheNextLoginOnly() {
        MinecraftServer server = Host.server(false);
        class_2168 console = server.method_3739();
        class_3222 builder = Host.join(server, "EcoBuilder");
        server.method_3734().method_44252(console, "builder add EcoBuilder");
        server.disconnect(builder);
        // The removal happens while the builder is offline, so the notice has to be stored until
        // the next login.
        server.method_3734().method_44252(console, "builder remove EcoBuilder");

        class_3222 back = Host.join(server, "EcoBuilder");
        assertTrue(saw(back, "Вы были сняты с должности строителя "));
        // The console is named Server, so the notice names it as the administrator.
        assertTrue(saw(back, " администратором Server."));

        // A second login after the notice was shown must not repeat it.
        server.disconnect(back);
        class_3222 again = Host.join(server, "EcoBuilder");
        assertFalse(saw(again, "сняты с должности"));
    }
}
