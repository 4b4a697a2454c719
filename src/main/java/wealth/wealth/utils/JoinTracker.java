/*
 * Keeps an in-memory set of player UUIDs that have joined, saved as a JSON array of UUID strings
 * in config/wealth/joined_players.json. The set is filled from the file when the class is
 * initialized. isFirstJoin only reads memory, and markAsJoined rewrites the whole file only when
 * the UUID is new.
 */
package wealth.wealth.utils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_3222;

public class JoinTracker {
    private static final Path FILE = Paths.get("config/wealth/joined_players.json");
    private static final Set<UUID> joined = new HashSet<>();

    static {
        load();
    }

    private static void load() {
        if (Files.exists(FILE)) {
            // On a read or parse failure (an empty or broken file, a bad UUID), the UUIDs read
            // before the failure stay in the set.
            try (Reader reader = Files.newBufferedReader(FILE)) {
                JsonArray array = JsonParser.parseReader(reader).getAsJsonArray();
                for (JsonElement el : array) {
                    joined.add(UUID.fromString(el.getAsString()));
                }
            } catch (IOException | RuntimeException e) {
                System.err.println("Не смог загрузить joined_players.json");
                e.printStackTrace();
            }
        }
    }

    /**
     * Rewrites the file from scratch with every UUID in the set; HashSet order is unspecified, so
     * entry order can differ between saves. A write failure is only printed, leaving the set ahead
     * of the file.
     */
    private static void save() {
        try (Writer writer = Files.newBufferedWriter(FILE)) {
            JsonArray array = new JsonArray();
            for (UUID uuid : joined) {
                array.add(uuid.toString());
            }
            new GsonBuilder().setPrettyPrinting().create().toJson(array, writer);
        } catch (IOException e) {
            System.err.println("Не смог сохранить joined_players.json");
            e.printStackTrace();
        }
    }

    /** true — если игрок ещё НЕ присоединялся раньше */
    public static boolean isFirstJoin(class_3222 player) {
        return !joined.contains(player.method_5667());
    }

    /** Помечаем, что игрок присоединился */
    public static void markAsJoined(class_3222 player) {
        // add returns false for a UUID already present, so a repeat join causes no disk write.
        if (joined.add(player.method_5667())) { // если добавился — сохраняем файл
            save();
        }
    }
}
