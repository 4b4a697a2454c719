/*
 * Copies region files (.mca) from the server's save directory into ZIP archives and extracts such
 * archives back over it. Each backup method collects paths from one or more region folders through
 * a selector, then hands the list to writeZip, which stores entries relative to the save root. A
 * selector parses region coordinates from each file name and tests that region's 32×32 chunks
 * against spawn protection or the claims state. The strict selectors keep a region only when every
 * chunk qualifies; the others keep it when any chunk does. restoreFromZip resolves each entry
 * against the same root, so backup paths and restore targets line up.
 */
package wealth.wealth.utils;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import wealth.wealth.utils.claim.ClaimsState;

/**
 * Region-only backups (.mca) for:
 *  - SPAWN area regions (overworld, optionally nether and end)
 *  - HOME/CLAIM regions (overworld regions that contain claims)
 */
public final class SpawnZoneBackupUtils {
    private static final Logger LOG = LoggerFactory.getLogger("Wealth-Backup");
    /**
     * Matches names such as r.-1.2.mca and captures the signed region x and z; files whose names
     * do not match are skipped by every selector.
     */
    private static final Pattern MCA = Pattern.compile("^r\\.(-?\\d+)\\.(-?\\d+)\\.mca$");

    private SpawnZoneBackupUtils() {}

    // STRICT: include only regions that are fully inside spawn/claims for all 1024 chunks in the region
    public static void backupSpawnRegionsOnlyStrict(MinecraftServer server, boolean includeNether, Path outZip) {
        // Region folders sit beneath this root: region for the method_30002 world, DIM-1/region
        // for the nether lookup and DIM1/region for the end lookup.
        Path root = server.method_27050(net.minecraft.class_5218.field_24188);
        java.util.List<Path> files = new java.util.ArrayList<>();

        // This folder is always scanned; the other two are scanned only when includeNether is set
        // and the server returns a world for that key.
        files.addAll(selectSpawnRegionFilesStrict(server.method_30002(), root.resolve("region")));

        if (includeNether) {
            class_3218 nether = server.method_3847(class_1937.field_25180);
            if (nether != null) files.addAll(selectSpawnRegionFilesStrict(nether, root.resolve("DIM-1").resolve("region")));
            class_3218 end = server.method_3847(class_1937.field_25181);
            if (end != null) files.addAll(selectSpawnRegionFilesStrict(end, root.resolve("DIM1").resolve("region")));
        }

        writeZip(root, files, outZip);
    }

    public static void backupHomeRegionsOnlyStrict(MinecraftServer server, Path outZip) {
        Path root = server.method_27050(net.minecraft.class_5218.field_24188);
        java.util.List<Path> files = new java.util.ArrayList<>();

        files.addAll(selectClaimRegionFilesStrict(server.method_30002(), root.resolve("region")));
        // minimal metadata
        files.add(root.resolve("data").resolve("wealth_claim_flags.dat"));
        // The metadata paths are added without checking that they exist. writeZip skips missing
        // paths, so a save with no claims data still yields an archive of regions only.
        files.add(root.resolve("data").resolve("wealth_claims.dat"));

        writeZip(root, files, outZip);
    }

    private static java.util.List<Path> selectSpawnRegionFilesStrict(class_3218 w, Path regionDir) {
        if (!Files.isDirectory(regionDir)) return java.util.List.of();
        java.util.List<Path> out = new java.util.ArrayList<>();
        // The glob only narrows the listing; parseRegionCoords still drops names like backup.mca.
        // Any exception aborts the whole selection instead of returning a partial list.
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(regionDir, "*.mca")) {
            for (Path p : ds) {
                int[] rc = parseRegionCoords(p.getFileName().toString());
                if (rc == null) continue;
                // This test visits up to 1024 chunks per region and stops at the first chunk that
                // fails.
                if (regionFullyInsideSpawn(w, rc[0], rc[1])) {
                    out.add(p);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Region listing failed: " + regionDir, e);
        }
        return out;
    }

    private static java.util.List<Path> selectClaimRegionFilesStrict(class_3218 w, Path regionDir) {
        if (!Files.isDirectory(regionDir)) return java.util.List.of();
        java.util.List<Path> out = new java.util.ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(regionDir, "*.mca")) {
            for (Path p : ds) {
                int[] rc = parseRegionCoords(p.getFileName().toString());
                if (rc == null) continue;
                if (regionFullyInsideClaims(w, rc[0], rc[1])) {
                    out.add(p);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Region listing failed: " + regionDir, e);
        }
        return out;
    }

    /**
     * Region rx spans chunk x from rx*32 to rx*32+31. For example, r.-1.2 covers chunk x -32..-1
     * and z 64..95. The method returns false at the first chunk outside spawn.
     */
    private static boolean regionFullyInsideSpawn(class_3218 w, int rx, int rz) {
        int minCx = rx * 32, minCz = rz * 32;
        for (int cx = minCx; cx < minCx + 32; cx++) {
            for (int cz = minCz; cz < minCz + 32; cz++) {
                if (!SpawnProtectionUtils.chunkIntersectsSpawn(w, new net.minecraft.class_1923(cx, cz))) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean regionFullyInsideClaims(class_3218 w, int rx, int rz) {
        // A chunk counts as claimed only when the state holds an entry for it in this dimension
        // and that entry has a non-null owner.
        ClaimsState state = ClaimsState.get(w);
        net.minecraft.class_5321<net.minecraft.class_1937> dim = w.method_27983();
        int minCx = rx * 32, minCz = rz * 32;
        for (int cx = minCx; cx < minCx + 32; cx++) {
            for (int cz = minCz; cz < minCz + 32; cz++) {
                var claim = state.get(dim, new net.minecraft.class_1923(cx, cz));
                if (claim == null || claim.owner == null) {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * This is the loose variant: a region is kept as soon as one of its chunks touches spawn, so
     * border regions are included.
     */
    public static void backupSpawnRegionsOnly(MinecraftServer server, boolean includeNether, Path outZip) {
        Path root = server.method_27050(class_5218.field_24188);
        java.util.List<Path> files = new java.util.ArrayList<>();

        // OVERWORLD
        files.addAll(selectSpawnRegionFiles(server.method_30002(), root.resolve("region")));

        if (includeNether) {
            class_3218 nether = server.method_3847(class_1937.field_25180);
            if (nether != null) files.addAll(selectSpawnRegionFiles(nether, root.resolve("DIM-1").resolve("region")));
            class_3218 end = server.method_3847(class_1937.field_25181);
            if (end != null) files.addAll(selectSpawnRegionFiles(end, root.resolve("DIM1").resolve("region")));
        }

        writeZip(root, files, outZip);
    }

    /**
     * Claim regions are found from the claim entries themselves rather than by scanning chunks,
     * and a single claimed chunk is enough to include its region.
     */
    public static void backupHomeRegionsOnly(MinecraftServer server, Path outZip) {
        Path root = server.method_27050(class_5218.field_24188);
        java.util.List<Path> files = new java.util.ArrayList<>();

        // OVERWORLD claims
        files.addAll(selectClaimRegionFiles(server.method_30002(), root.resolve("region")));

        // minimal metadata
        files.add(root.resolve("data").resolve("wealth_claim_flags.dat"));
        files.add(root.resolve("data").resolve("wealth_claims.dat"));

        writeZip(root, files, outZip);
    }

    public static void restoreFromZip(MinecraftServer server, Path zip) {
        // A missing archive fails before anything is written.
        if (!Files.exists(zip)) throw new IllegalArgumentException("ZIP not found: " + zip);
        // The root is made absolute and normalized so that the startsWith check below compares
        // paths in the same form.
        Path root = server.method_27050(class_5218.field_24188).toAbsolutePath().normalize();

        try (InputStream fis = Files.newInputStream(zip);
             ZipInputStream zis = new ZipInputStream(fis)) {

            ZipEntry e;
            while ((e = zis.getNextEntry()) != null) {
                if (e.isDirectory()) continue;
                // Backslashes are turned into forward slashes, so entries written with Windows
                // separators resolve as subfolders.
                String name = e.getName().replace('\\', '/');

                // reject absolute paths and parent references (zip slip)
                if (name.startsWith("/") || name.startsWith("\\") || name.contains("..")) {
                    LOG.warn("[Restore] skip suspicious entry: {}", name);
                    continue;
                }

                // This check runs after normalization and catches any path that the text filter
                // above misses.
                Path target = root.resolve(name).toAbsolutePath().normalize();
                if (!target.startsWith(root)) {
                    LOG.warn("[Restore] skip outside entry: {} -> {}", name, target);
                    continue;
                }

                // Parent folders are created on demand. Existing files are truncated and
                // overwritten, and save files that are absent from the archive are left untouched.
                Files.createDirectories(target.getParent());
                try (OutputStream out = Files.newOutputStream(target,
                        StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING)) {
                    // transferTo reads only the current entry, up to its end, before the loop
                    // advances to the next entry.
                    zis.transferTo(out);
                }
                LOG.info("[Restore] wrote {}", root.relativize(target));
            }

        } catch (Exception ex) {
            // If extraction fails partway, files already written stay in place.
            throw new RuntimeException("Restore failed: " + zip, ex);
        }
    }

    // ====== helpers / region select logic ======

    private static java.util.List<Path> selectSpawnRegionFiles(class_3218 w, Path regionDir) {
        if (!Files.isDirectory(regionDir)) return java.util.List.of();
        java.util.List<Path> out = new java.util.ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(regionDir, "*.mca")) {
            for (Path p : ds) {
                int[] rc = parseRegionCoords(p.getFileName().toString());
                if (rc == null) continue;
                if (regionIntersectsSpawn(w, rc[0], rc[1])) out.add(p);
            }
        } catch (Exception e) {
            throw new RuntimeException("Region listing failed: " + regionDir, e);
        }
        return out;
    }

    private static java.util.List<Path> selectClaimRegionFiles(class_3218 w, Path regionDir) {
        if (!Files.isDirectory(regionDir)) return java.util.List.of();
        // Holds packed region keys for every region that contains at least one claimed chunk of
        // this world.
        java.util.Set<Long> touched = new java.util.HashSet<>();
        // Claim keys are expected to look like "<dimension id>|<packed chunk>". The prefix limits
        // the scan to entries for this world.
        String prefix = w.method_27983().method_29177().toString() + "|";
        for (var e : ClaimsState.get(w).all().entrySet()) {
            String key = e.getKey();
            if (!key.startsWith(prefix)) continue;
            try {
                // A key whose suffix is not a number is skipped silently.
                long packedChunk = Long.parseLong(key.substring(prefix.length()));
                net.minecraft.class_1923 ch = new net.minecraft.class_1923(packedChunk);
                // floorDiv rounds toward negative infinity. Chunk -1 maps to region -1, whereas
                // -1/32 would give 0 and pick the wrong file.
                int rx = floorDiv(ch.field_9181, 32);
                int rz = floorDiv(ch.field_9180, 32);
                // rx goes into the high 32 bits and rz into the low 32. The mask stops a negative
                // rz from sign-extending over rx; for example, rx=1, rz=-1 packs to 0x1FFFFFFFF.
                touched.add(((long) rx << 32) ^ (rz & 0xffffffffL));
            } catch (Exception ignored) {}
        }
        // With no claims in this world, the region folder is not even listed.
        if (touched.isEmpty()) return java.util.List.of();

        java.util.List<Path> out = new java.util.ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(regionDir, "*.mca")) {
            for (Path p : ds) {
                int[] rc = parseRegionCoords(p.getFileName().toString());
                if (rc == null) continue;
                // This uses the same packing as the claim loop, so equal coordinates produce equal
                // keys.
                long key = ((long) rc[0] << 32) ^ (rc[1] & 0xffffffffL);
                if (touched.contains(key)) out.add(p);
            }
        } catch (Exception e) {
            throw new RuntimeException("Region listing failed: " + regionDir, e);
        }
        return out;
    }

    /**
     * Returns true at the first chunk inside spawn, so most regions near spawn exit early.
     */
    private static boolean regionIntersectsSpawn(class_3218 w, int rx, int rz) {
        int minCx = rx * 32, minCz = rz * 32;
        for (int cx = minCx; cx < minCx + 32; cx++) {
            for (int cz = minCz; cz < minCz + 32; cz++) {
                if (SpawnProtectionUtils.chunkIntersectsSpawn(w, new net.minecraft.class_1923(cx, cz))) return true;
            }
        }
        return false;
    }

    private static int[] parseRegionCoords(String name) {
        Matcher m = MCA.matcher(name);
        // Returns null for names that do not match, and callers treat null as "not a region file".
        if (!m.matches()) return null;
        return new int[]{ Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) };
    }

    private static int floorDiv(int a, int b) {
        return Math.floorDiv(a, b);
    }

    private static void writeZip(Path root, java.util.List<Path> files, Path outZip) {
        try {
            Files.createDirectories(outZip.getParent());
            // The archive is written to a .tmp file beside the target and then moved. outZip
            // therefore appears only when complete, replacing any earlier file of that name.
            Path tmp = outZip.getParent().resolve(outZip.getFileName().toString() + ".tmp");
            try (OutputStream fos = Files.newOutputStream(tmp);
                 ZipOutputStream zos = new ZipOutputStream(fos)) {
                for (Path f : files) {
                    // Missing paths, such as absent metadata files, are skipped without error.
                    if (!Files.exists(f)) continue;
                    // Entry names are taken relative to the save root and use forward slashes,
                    // which is the form restoreFromZip resolves back against the same root.
                    String entryName = root.relativize(f).toString().replace('\\', '/');
                    zos.putNextEntry(new ZipEntry(entryName));
                    try (InputStream in = Files.newInputStream(f)) { in.transferTo(zos); }
                    zos.closeEntry();
                }
            }
            Files.move(tmp, outZip, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            LOG.info("[Backup] wrote {}", outZip);
        } catch (Exception e) {
            throw new RuntimeException("Backup failed: " + outZip, e);
        }
    }
}
