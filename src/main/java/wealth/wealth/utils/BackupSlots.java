/*
 * Manages backup zips in one directory. next picks which of three fixed rotation slots to
 * overwrite, existing lists the backupspawn zips present, and pathOf turns a slot number or name
 * into a path that must stay inside the directory.
 */
package wealth.wealth.utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class BackupSlots {

    private static final Logger LOG = LoggerFactory.getLogger("Wealth-BackupSlots");

    private BackupSlots() {}

    // ================= ROTATION SLOTS =================

    public static Path next(Path backupsDir) {
        // A failure to create the directory is ignored here; the loop below then finds no files
        // and falls back to slot 1.
        try { Files.createDirectories(backupsDir); } catch (IOException ignored) {}

        List<Path> candidates = List.of(
                backupsDir.resolve("backupspawn_1.zip"),
                backupsDir.resolve("backupspawn_2.zip"),
                backupsDir.resolve("backupspawn_3.zip")
        );

        Path best = null;
        FileTime bestTime = null;

        for (Path p : candidates) {
            try {
                // A missing slot gets epoch zero and so sorts before any real file; with slots 1
                // and 3 present and slot 2 missing, slot 2 is picked.
                FileTime t = Files.exists(p) ? Files.getLastModifiedTime(p) : FileTime.fromMillis(0);
                // The oldest time wins, and strict less-than keeps the earlier slot on a tie, so
                // when all three are missing slot 1 is chosen.
                if (best == null || t.compareTo(bestTime) < 0) {
                    best = p;
                    bestTime = t;
                }
            } catch (IOException e) {
                // A slot whose time cannot be read is logged and skipped, not chosen.
                LOG.warn("mtime read failed for {}", p, e);
            }
        }

        // Slot 1 is the fallback only when the time read failed for every slot.
        return best == null ? candidates.get(0) : best;
    }

    // ================= EXISTING BACKUPS =================

    public static List<String> existing(Path backupsDir) {
        List<String> out = new ArrayList<>();

        try {
            if (Files.isDirectory(backupsDir)) {
                try (var stream = Files.list(backupsDir)) {
                    // Matches any backupspawn_*.zip, not just the three rotation slots; natural
                    // path order within one directory sorts by file name.
                    stream
                            .filter(p -> {
                                String n = p.getFileName().toString();
                                return n.startsWith("backupspawn_") && n.endsWith(".zip");
                            })
                            .sorted(Comparator.naturalOrder())
                            .forEach(p -> out.add(p.getFileName().toString()));
                }
            }
        } catch (IOException ignored) {}

        // Empty when the directory is missing or listing fails.
        return out;
    }

    // ================= PATH RESOLVER =================

    public static Path pathOf(Path backupsDir, String raw) {
        String name = raw;

        // "1" to "3" become rotation slot names; other input gets ".zip" appended unless it
        // already ends with it, e.g. "old" becomes "old.zip".
        if (raw.equals("1") || raw.equals("2") || raw.equals("3")) {
            name = "backupspawn_" + raw + ".zip";
        } else if (!raw.endsWith(".zip")) {
            name = raw + ".zip";
        }

        Path base = backupsDir.toAbsolutePath().normalize();
        Path resolved = base.resolve(name).normalize();
        // Both sides are normalized, so a name with ".." or an absolute part that leaves the
        // directory, e.g. "../x", throws; a name that resolves to the directory itself also
        // throws.
        if (!resolved.startsWith(base) || resolved.equals(base)) {
            throw new IllegalArgumentException("Invalid backup name: " + raw);
        }

        // Built from the caller's backupsDir, so the result stays relative when a relative
        // directory was passed.
        return backupsDir.resolve(name);
    }
}
