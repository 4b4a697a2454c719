/*
 * Checks that the builder list and the wipe queue are kept as JSON in the server's folder: adding
 * a builder writes it to builders.json, a newly started server reads that file back, and a queued
 * wipe can be consumed once, after which it is gone from wipe_queue.json.
 */
package wealth.roles;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;

class BuilderStoresTest {
    @Test
    void buildersAreKeptInTheWorldFolderAndReadAtStart() throws Exception {
        MinecraftServer server = Host.server(true);
        Path file = server.method_27050(class_5218.field_24188).resolve("builders.json");
        UUID builder = UUID.randomUUID();
        BuilderRoleManager.add(builder);
        assertTrue(Files.readString(file).contains(builder.toString()));

        UUID fromDisk = UUID.randomUUID();
        // Overwrites the file with a JSON array holding only a fresh UUID, so isBuilder can be
        // true for it only if the restart reads the file.
        Files.writeString(file, "[\"" + fromDisk + "\"]");
        new MinecraftServer(server.method_3831(), true).start();
        assertTrue(BuilderRoleManager.isBuilder(fromDisk));
    }

    @Test
    void wipeIsConsumedOnce() throws Exception {
        MinecraftServer server = Host.server(true);
        UUID fired = UUID.randomUUID();
        WipeQueue.add(fired);
        assertTrue(WipeQueue.consume(fired));
        // The second consume is false because the first one already removed the entry.
        assertFalse(WipeQueue.consume(fired));
        assertFalse(Files.readString(server.method_27050(class_5218.field_24188).resolve("wipe_queue.json")).contains(fired.toString()));
    }
}
