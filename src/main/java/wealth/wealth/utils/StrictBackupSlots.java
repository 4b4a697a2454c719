/*
 * Builds a timestamped ZIP path under a directory, creating the directory first; calls made within
 * the same second get the same path.
 */
package wealth.wealth.utils;

import java.nio.file.Path;

public final class StrictBackupSlots {
    private StrictBackupSlots() {}

    /** 在 dir 下生成带时间戳的 zip 路径（必要时创建目录） */
    public static Path next(Path dir, String prefix) {
        // A failure to create the directory is ignored here.
        try{ java.nio.file.Files.createDirectories(dir);}catch(Exception ignored){}
        String ts = java.time.LocalDateTime.now()
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss"));
        return dir.resolve(prefix + "_" + ts + ".zip");
    }
}
