/*
 * Opens a region file by trying three constructor shapes through reflection: a storage-key
 * constructor, then storage key plus the current compression format, then the older path, path,
 * boolean form. An IOException raised inside the oldest constructor is rethrown unchanged. Any
 * other final failure becomes an IOException saying no compatible constructor was found.
 */
package wealth.wealth.utils;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Path;

import net.minecraft.class_2861;

public final class RegionFileCompat {
    private RegionFileCompat() {}

    // Подбирает подходящий конструктор RegionFile через рефлексию для разных версий игры
    public static class_2861 open(Path regionPath, Path regionDir, boolean dsync) throws IOException {
        try {
            Class<?> storageKeyCls = Class.forName("net.minecraft.world.storage.StorageKey");
            // Reads the static CHUNK constant, so the receiver passed to get is null.
            Object chunkKey = storageKeyCls.getField("CHUNK").get(null);

            try {
                Constructor<?> c1 = class_2861.class.getConstructor(storageKeyCls, Path.class, Path.class, boolean.class);
                return (class_2861) c1.newInstance(chunkKey, regionPath, regionDir, dsync);
            } catch (NoSuchMethodException ignore) { }

            Class<?> ccfCls = Class.forName("net.minecraft.world.storage.ChunkCompressionFormat");
            Method getCurrentFormat = ccfCls.getMethod("getCurrentFormat");
            Object fmt = getCurrentFormat.invoke(null);

            Constructor<?> c2 = class_2861.class.getConstructor(storageKeyCls, Path.class, Path.class, ccfCls, boolean.class);
            return (class_2861) c2.newInstance(chunkKey, regionPath, regionDir, fmt, dsync);

        } catch (ReflectiveOperationException e) {
            try {
                Constructor<?> cOld = class_2861.class.getConstructor(Path.class, Path.class, boolean.class);
                return (class_2861) cOld.newInstance(regionPath, regionDir, dsync);
            } catch (ReflectiveOperationException eOld) {
                // Unwraps InvocationTargetException, so a real I/O error from the constructor
                // surfaces as an IOException instead of being wrapped.
                Throwable cause = (eOld instanceof InvocationTargetException)
                        ? eOld.getCause() : null;
                if (cause instanceof IOException io) throw io;
                throw new IOException("No compatible RegionFile constructor found", eOld);
            }
        }
    }
}
