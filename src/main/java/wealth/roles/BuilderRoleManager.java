/*
 * Keeps the builder UUIDs in memory and mirrors them to builders.json in the directory that
 * getFile resolves. setServer must run first: it stores the server that save writes through, then
 * merges the file into the set. Until then, add and remove change memory only, because save
 * returns early. Every add or remove rewrites the whole file from the current set.
 */
package wealth.roles;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public class BuilderRoleManager {
    private static final Set<UUID> BUILDERS = new HashSet<>();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "builders.json";

    public static void add(UUID uuid) { BUILDERS.add(uuid); save(); }
    public static boolean isBuilder(UUID uuid) { return BUILDERS.contains(uuid); }

    public static void remove(UUID uuid) {
        BUILDERS.remove(uuid);
        save();
    }

    /**
     * Returns a copy, so changes made by callers never reach the stored set or the file.
     */
    public static Set<UUID> getAll() { return new HashSet<>(BUILDERS); }

    public static void load(MinecraftServer server) {
        // When method_3724() is true nothing is read, and the set keeps whatever it held.
        if (server.method_3724()) return;
        File file = getFile(server);
        if (!file.exists()) return;
        try (FileReader reader = new FileReader(file)) {
            Type setType = new TypeToken<Set<UUID>>(){}.getType();
            Set<UUID> loaded = GSON.fromJson(reader, setType);
            // Merges rather than replaces, so UUIDs added before loading stay; an empty file makes
            // Gson return null, which is skipped.
            if (loaded != null) BUILDERS.addAll(loaded);
        } catch (IOException e) { e.printStackTrace(); }
    }

    public static void save() {
        if (cachedServer == null) return;
        File file = getFile(cachedServer);
        try (FileWriter writer = new FileWriter(file)) {
            GSON.toJson(BUILDERS, writer);
        } catch (IOException e) { e.printStackTrace(); }
    }

    private static File getFile(MinecraftServer server) {
        Path worldDir = server.method_27050(class_5218.field_24188);
        return worldDir.resolve(FILE_NAME).toFile();
    }

    /**
     * Written only by setServer; save reads it and does nothing while it is null.
     */
    private static MinecraftServer cachedServer = null;
    public static void setServer(MinecraftServer server) {
        cachedServer = server;
        load(server);
    }
}
