/*
 * Plans and applies a world restore across a server restart. markRestore writes a marker file
 * holding a zip path relative to the save root. On the next start, the registered listener reads
 * that path, restores from the zip, puts back any saved MOTD, deletes the marker and lifts
 * maintenance. swapMotdForMaintenance and restoreMotdIfAny edit the motd key in server.properties,
 * which they look for in the parent of the save root, and keep the old value in a backup file next
 * to the marker. Failures are logged, not thrown, except in markRestore.
 */
package wealth.wealth.utils;

import java.io.InputStream;
import java.nio.file.Files;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class RestorePlanner {
    private static final Logger LOG = LoggerFactory.getLogger("Wealth-Restore");
    private static final String MARKER  = "restore.plan";
    private static final String MOTD_BAK = "restore.motd.bak";

    private RestorePlanner() {}

    public static void register() {
        ServerLifecycleEvents.SERVER_STARTING.register(server -> {
            try {
                java.nio.file.Path root = server.method_27050(class_5218.field_24188);
                java.nio.file.Path marker = root.resolve(MARKER);

                // Runs on every server start. With no marker present it does nothing.
                if (!Files.exists(marker)) return;

                // Trimming drops a trailing newline. Example: "backups/a/../spawn.zip" resolves
                // against the root and normalizes to root/backups/spawn.zip.
                String rel = Files.readString(marker).trim();
                java.nio.file.Path zip = root.resolve(rel).normalize();

                LOG.info("[Restore] restoring from: {}", zip);
                // If the restore throws, the catch below logs it and the marker stays. The next
                // start then tries the same zip again, and maintenance is not unlocked here.
                SpawnZoneBackupUtils.restoreFromZip(server, zip);

                restoreMotdIfAny(server);

                // The marker is deleted only after the restore and MOTD steps, and before
                // maintenance is unlocked.
                Files.deleteIfExists(marker);
                MaintenanceManager.unlockNow(server);

                LOG.info("[Restore] OK");
            } catch (Exception e) {
                LOG.error("[Restore] FAILED", e);
            }
        });
    }

    public static void swapMotdForMaintenance(MinecraftServer server, String maintenanceMotd) {
        try {
            java.nio.file.Path worldRoot = server.method_27050(class_5218.field_24188).toAbsolutePath().normalize();
            // server.properties is expected in the parent of the absolute, normalized save root.
            java.nio.file.Path runRoot = worldRoot.getParent();
            java.nio.file.Path props = runRoot.resolve("server.properties");

            java.util.Properties propsObj = new java.util.Properties();
            try (InputStream in = Files.newInputStream(props)) {
                propsObj.load(in);
            }

            // A missing motd falls back to the default text, and that text is what gets backed up.
            String oldMotd = propsObj.getProperty("motd", "A Minecraft Server");

            // The backup is written before server.properties changes, so a failure later on still
            // leaves the old MOTD on disk. TRUNCATE_EXISTING means a second call backs up the
            // maintenance text from the first call.
            Files.writeString(
                    worldRoot.resolve(MOTD_BAK),
                    oldMotd,
                    java.nio.file.StandardOpenOption.CREATE,
                    java.nio.file.StandardOpenOption.TRUNCATE_EXISTING
            );

            propsObj.setProperty("motd", maintenanceMotd);

            // Properties.store rewrites the whole file: existing comments are replaced by its own
            // header and the key order may change.
            try (java.io.OutputStream out = Files.newOutputStream(props)) {
                propsObj.store(out, "updated by maintenance");
            }

            LOG.info("[Restore] MOTD set to maintenance");
        } catch (Exception e) {
            LOG.warn("[Restore] MOTD swap failed", e);
        }
    }

    public static void restoreMotdIfAny(MinecraftServer server) {
        try {
            java.nio.file.Path worldRoot = server.method_27050(class_5218.field_24188).toAbsolutePath().normalize();
            java.nio.file.Path runRoot = worldRoot.getParent();
            java.nio.file.Path props = runRoot.resolve("server.properties");
            java.nio.file.Path bak = worldRoot.resolve(MOTD_BAK);

            // No backup file means no MOTD was swapped, so server.properties is left as it is.
            if (!Files.exists(bak)) return;

            // Read without trimming, so the exact stored text is restored.
            String oldMotd = Files.readString(bak);

            java.util.Properties propsObj = new java.util.Properties();
            try (InputStream in = Files.newInputStream(props)) {
                propsObj.load(in);
            }

            propsObj.setProperty("motd", oldMotd);

            try (java.io.OutputStream out = Files.newOutputStream(props)) {
                propsObj.store(out, "restored after maintenance");
            }

            // The backup is deleted only after server.properties is written, so a failure leaves
            // it in place for the next attempt.
            Files.deleteIfExists(bak);
            LOG.info("[Restore] MOTD restored");
        } catch (Exception e) {
            LOG.warn("[Restore] MOTD restore failed", e);
        }
    }

    public static void markRestore(MinecraftServer server, String relZipPath) {
        try {
            java.nio.file.Path root = server.method_27050(class_5218.field_24188);
            java.nio.file.Path marker = root.resolve(MARKER);

            // Replaces any earlier marker, so only the latest zip path is kept.
            Files.writeString(
                    marker,
                    relZipPath,
                    java.nio.file.StandardOpenOption.CREATE,
                    java.nio.file.StandardOpenOption.TRUNCATE_EXISTING
            );

            LOG.info("[Restore] marked: {}", relZipPath);
        } catch (Exception e) {
            // Unlike the other methods, errors here propagate as unchecked exceptions, so the
            // caller learns the restore was not scheduled.
            throw new RuntimeException(e);
        }
    }
}
