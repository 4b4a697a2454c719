package wealth.wealth.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.UUID;

/**
 * Keeps CamelPersistentMemory (player UUID to camel UUID) in a JSON file, so the camel check on the
 * first overworld tick still sees the summoned camels after a restart.
 */
public class CamelSpawnStorage {

    private static final File FILE = new File("config/wealth/camel_spawns.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Called at server start. Loaded entries are added to the memory, which is not cleared first.
     */
    public static void load() {
        // If the file is missing, the current memory is written so that the file exists afterwards.
        if (!FILE.exists()) {
            save();
            return;
        }
        try (FileReader reader = new FileReader(FILE)) {
            Type type = new TypeToken<HashMap<UUID, UUID>>(){}.getType();
            HashMap<UUID, UUID> loaded = GSON.fromJson(reader, type);
            // An empty file parses to null and changes nothing.
            if (loaded != null) loaded.forEach(CamelPersistentMemory::remember);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites the whole file from the memory. An ownerless camel (one the world loaded) has no
     * entry to keep, and a "null" key would not load back.
     */
    public static void save() {
        try {
            FILE.getParentFile().mkdirs();
            HashMap<UUID, UUID> owned = new HashMap<>(CamelPersistentMemory.getAll());
            owned.remove(null);
            try (FileWriter writer = new FileWriter(FILE)) {
                GSON.toJson(owned, writer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
