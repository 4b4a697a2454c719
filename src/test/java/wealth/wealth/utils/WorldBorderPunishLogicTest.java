/*
 * Places three players around the 5000 mark, ticks the server and checks the punishment. The
 * player at x 4995 gets effect field_5909 and a warning but lives, and the one at z -5000 dies.
 * The operator at x 5001 is neither hurt nor given the effect, only sent a message containing "вы
 * OP". The local saw strips § codes before matching.
 */
package wealth.wealth.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1294;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;

class WorldBorderPunishLogicTest {
    private static boolean saw(class_3222 player, String text) {
        return player.messages.stream().map(m -> m.getString().replaceAll("§.", "")).anyMatch(m -> m.contains(text));
    }

    @Test
    void bandSlowsTheBorderKillsAndOperatorsAreOnlyTold() {
        MinecraftServer server = Host.server(true);
        class_3222 near = Host.join(server, "Wanderer");
        class_3222 past = Host.join(server, "Runner");
        class_3222 op = Host.join(server, "Keeper");
        server.method_3760().method_14582(op.method_7334());
        near.method_5808(4995, 70, 0, 0, 0);
        past.method_5808(0, 70, -5000, 0, 0);
        op.method_5808(5001, 70, 0, 0, 0);

        // The checks only come after 40 ticks, so they pass if the logic acts at least once within
        // that span.
        for (int i = 0; i < 40; i++) server.tick();

        assertTrue(near.method_6059(class_1294.field_5909));
        assertTrue(saw(near, "Души границы тянут вас назад"));
        assertFalse(near.method_29504());
        assertTrue(past.method_29504());
        assertFalse(op.method_29504());
        assertFalse(op.method_6059(class_1294.field_5909));
        assertTrue(saw(op, "вы OP"));
    }
}
