/*
 * Checks MoneyManager on one player. A removal larger than the balance floors at 0, and each
 * change sends a SyncMoneyPayload carrying the new balance. Balances are written to
 * config/wealth/players_money.json, and load reads that file back.
 */
package wealth.wealth.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;

class MoneyManagerTest {
    @Test
    void balancesAreSavedLoadedFlooredAndSynced() throws Exception {
        MinecraftServer server = Host.server(false);
        class_3222 player = Host.join(server, "Saver");
        // Clearing sent packets first makes indexes 0 and 1 exactly the two changes below.
        player.field_13987.sent.clear();

        MoneyManager.set(player, 70);
        // 70 - 100 would be -30, but the balance ends at 0 and the second payload carries 0.
        MoneyManager.remove(player, 100);
        assertEquals(0, MoneyManager.get(player));
        assertEquals(new SyncMoneyPayload(70), player.field_13987.sent.get(0));
        assertEquals(new SyncMoneyPayload(0), player.field_13987.sent.get(1));

        // The path is relative, so it resolves against the working directory.
        Path file = Path.of("config/wealth/players_money.json");
        assertTrue(Files.readString(file).contains(player.method_5667().toString()));
        // A balance written by an earlier run is read back by load.
        class_3222 other = Host.join(server, "Loader");
        UUID otherId = other.method_5667();
        Files.writeString(file, "{\"" + otherId + "\": 42}");
        MoneyManager.load();
        assertEquals(42, MoneyManager.get(other));
    }
}
