/*
 * Checks first-join handling on a fresh server: the newcomer gets 100 Gold and a welcome, a player
 * already online sees the announcement, and the newcomer's UUID is written to
 * config/wealth/joined_players.json, while a rejoin under the same name repeats none of it. A
 * second test loads the join tracker class afresh over an empty file to show that it still starts.
 */
package wealth.wealth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.utils.JoinTracker;
import wealth.wealth.utils.MoneyManager;

/** A first join pays 100 Gold, welcomes the player and announces them to everyone, once. */
class FirstJoinTest {
    /**
     * Strips each section sign and the character after it, so colored messages still match plain
     * text.
     */
    private static boolean saw(class_3222 player, String text) {
        return player.messages.stream().map(m -> m.getString().replaceAll("§.", "")).anyMatch(m -> m.contains(text));
    }

    @Test
    void firstJoinPaysWelcomesAndAnnouncesOnlyOnce() throws Exception {
        MinecraftServer server = Host.server(false);
        class_3222 other = Host.join(server, "EcoOldTimer");
        // Host.join derives the UUID from the name, so joining as EcoNewbie again later gives the
        // same UUID and counts as a return.
        class_3222 newbie = Host.join(server, "EcoNewbie");

        assertEquals(100, MoneyManager.get(newbie));
        assertTrue(saw(newbie, "Добро пожаловать на сервер новичок!"));
        assertTrue(saw(newbie, "Наш Discord: https://discord.gg/exampleinvite"));
        assertTrue(saw(other, "Зарегистрирован новый игрок: EcoNewbie"));
        assertTrue(Files.readString(Path.of("config/wealth/joined_players.json")).contains(newbie.method_5667().toString()));

        server.disconnect(newbie);
        // Clears the old-timer's messages, so the check below sees only what the rejoin produced.
        other.messages.clear();
        class_3222 back = Host.join(server, "EcoNewbie");
        // Still 100, so the rejoin paid nothing more.
        assertEquals(100, MoneyManager.get(back));
        assertFalse(saw(back, "Добро пожаловать"));
        assertFalse(saw(other, "EcoNewbie"));
    }

    @Test
    void emptyJoinedFileStillLetsTheTrackerStart() throws Exception {
        // The tracker reads its file once, when its class first loads: load it afresh over an empty file.
        Host.init();
        Path file = Path.of("config/wealth/joined_players.json");
        Files.createDirectories(file.getParent());
        // Keeps any existing contents so the finally block can restore them, or deletes the file
        // when there was none.
        byte[] kept = Files.exists(file) ? Files.readAllBytes(file) : null;
        Files.writeString(file, "");
        // The new loader sees only the location holding JoinTracker and the one holding Gson, over
        // the platform loader, so the tracker class is defined again and initialized; the test
        // passes if that does not throw.
        URL[] classes = {JoinTracker.class.getProtectionDomain().getCodeSource().getLocation(),
                JsonParser.class.getProtectionDomain().getCodeSource().getLocation()};
        try (URLClassLoader fresh = new URLClassLoader(classes, ClassLoader.getPlatformClassLoader())) {
            Class.forName(JoinTracker.class.getName(), true, fresh);
        } finally {
            if (kept != null) Files.write(file, kept);
            else Files.delete(file);
        }
    }
}
