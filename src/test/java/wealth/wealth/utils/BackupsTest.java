/*
 * Covers backup slot naming, and a restore that is planned on one server start and carried out on
 * the next. BackupSlots picks the next numbered zip in a folder, lists the zips that exist and
 * resolves names to paths. RestorePlanner marks a zip inside the world folder, and starting a new
 * server on the same save applies it.
 */
package wealth.wealth.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;

class BackupsTest {
    @Test
    void slotsRotateOldestFirstAndNamesStayInTheFolder() throws Exception {
        Path dir = Files.createTempDirectory(Path.of("."), "slots");
        assertEquals(dir.resolve("backupspawn_1.zip"), BackupSlots.next(dir));
        Files.writeString(dir.resolve("backupspawn_1.zip"), "a");
        Files.writeString(dir.resolve("backupspawn_2.zip"), "b");
        // Slot 1 is made newer than slot 2, so once all three slots exist the oldest one, slot 2,
        // is picked for reuse.
        Files.setLastModifiedTime(dir.resolve("backupspawn_1.zip"), FileTime.fromMillis(2000));
        Files.setLastModifiedTime(dir.resolve("backupspawn_2.zip"), FileTime.fromMillis(1000));
        // With two slots taken, the free third slot is chosen before any reuse.
        assertEquals(dir.resolve("backupspawn_3.zip"), BackupSlots.next(dir));
        Files.writeString(dir.resolve("backupspawn_3.zip"), "c");
        assertEquals(dir.resolve("backupspawn_2.zip"), BackupSlots.next(dir));
        assertEquals(List.of("backupspawn_1.zip", "backupspawn_2.zip", "backupspawn_3.zip"), BackupSlots.existing(dir));

        // A bare number maps to that numbered slot, any other plain name maps to name.zip, and a
        // name with a parent step is refused with IllegalArgumentException.
        assertEquals(dir.resolve("backupspawn_2.zip"), BackupSlots.pathOf(dir, "2"));
        assertEquals(dir.resolve("spawn.zip"), BackupSlots.pathOf(dir, "spawn"));
        assertThrows(IllegalArgumentException.class, () -> BackupSlots.pathOf(dir, "../x"));
    }

    @Test
    void markedRestoreRunsAtTheNextStart() throws Exception {
        MinecraftServer server = Host.server(true);
        Path world = server.method_27050(class_5218.field_24188);
        Path zip = world.resolve("backups/spawn.zip");
        Files.createDirectories(zip.getParent());
        // Writes a zip with one region entry whose content is the word saved, so the restore can
        // be recognised in the world folder.
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("region/r.0.0.mca"));
            out.write("saved".getBytes());
        }
        // The marked path is relative to the world folder.
        RestorePlanner.markRestore(server, "backups/spawn.zip");

        // A new server built on the first server's save carries out the marked restore while
        // starting.
        new MinecraftServer(server.method_3831(), true).start();

        assertEquals("saved", Files.readString(world.resolve("region/r.0.0.mca")));
        // The restore.plan file is gone after the restore, so the next start does not run it
        // again.
        assertFalse(Files.exists(world.resolve("restore.plan")));
    }
}
