/*
 * Persists a set of UUIDs to wipe_queue.json in the world directory, taken from the static server.
 * setServer must come first: before it, getFile throws a NullPointerException that the catch
 * blocks swallow, so add and consume change memory only. Each add rewrites the file, and so does
 * any consume that removed something.
 */
package wealth.roles;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public class WipeQueue {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "wipe_queue.json";
    private static final Set<UUID> QUEUE = new HashSet<>();
    private static MinecraftServer server;

    public static void setServer(MinecraftServer srv) {
        server = srv;
        load();
    }

    private static File getFile() {
        Path worldDir = server.method_27050(class_5218.field_24188);
        return worldDir.resolve(FILE_NAME).toFile();
    }

    private static void load() {
        try {
            File f = getFile();
            if (!f.exists()) return;
            try (FileReader r = new FileReader(f)) {
                Type t = new TypeToken<Set<UUID>>(){}.getType();
                Set<UUID> s = GSON.fromJson(r, t);
                // A successful read replaces the in-memory set; a null result from an empty file
                // leaves it as it was.
                if (s != null) { QUEUE.clear(); QUEUE.addAll(s); }
            }
        } catch (Exception ignored) {}
    }

    /**
     * Every write error is swallowed, so callers get no sign that the file was not updated.
     */
    private static void save() {
        try (FileWriter w = new FileWriter(getFile())) {
            GSON.toJson(QUEUE, w);
        } catch (Exception ignored) {}
    }

    public static void add(UUID u) { QUEUE.add(u); save(); }
    public static boolean contains(UUID u) { return QUEUE.contains(u); }

    /**
     * Worked case: add(u) then consume(u) returns true and rewrites the file; a second consume(u)
     * returns false and skips the write.
     */
    public static boolean consume(UUID u) {
        boolean had = QUEUE.remove(u);
        if (had) save();
        return had;
    }
}
