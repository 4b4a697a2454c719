/*
 * Keeps each player's balance in memory, keyed by UUID, and mirrors it to a pretty-printed JSON
 * file. load merges the file into the map. set, add and remove each update one entry, rewrite the
 * whole file and send the new value to that player. get treats unknown players as 0, while ensure
 * seeds STARTING_MONEY without saving or syncing.
 */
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

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public class MoneyManager {

    /**
     * Relative path, resolved against the process working directory.
     */
    private static final File FILE = new File("config/wealth/players_money.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final HashMap<UUID, Integer> BALANCES = new HashMap<>();

    public static final int STARTING_MONEY = 100;

    // -------- LOAD / SAVE --------
    public static void load() {
        // With no file yet, save writes the current map, which creates the file and its folders.
        if (!FILE.exists()) {
            save();
            return;
        }
        try (FileReader reader = new FileReader(FILE)) {
            Type type = new TypeToken<HashMap<UUID,Integer>>(){}.getType();
            HashMap<UUID, Integer> loaded = GSON.fromJson(reader, type);
            // putAll merges over existing entries instead of replacing the map; a null result, as
            // from an empty file, leaves the map untouched.
            if (loaded != null) BALANCES.putAll(loaded);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void save() {
        try {
            FILE.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(FILE)) {
                GSON.toJson(BALANCES, writer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // -------- GET / SET / ADD --------
    public static int get(class_3222 player) {
        return BALANCES.getOrDefault(player.method_5667(), 0);
    }

    public static void set(class_3222 player, int amount) {
        BALANCES.put(player.method_5667(), amount);
        save();
        sync(player);
    }

    public static void add(class_3222 player, int amount) {
        // Plain int addition: a negative amount can leave a negative balance, unlike remove.
        BALANCES.put(player.method_5667(), get(player) + amount);
        save();
        sync(player);
    }

    // -------- SYNC CLIENT --------
    public static void sync(class_3222 player) {
        int money = get(player);
        System.out.println("[MoneyManager] Sync for " + player.method_5477().getString() + ": " + money);
        ServerPlayNetworking.send(player, new SyncMoneyPayload(money));
    }

    // -------- REMOVE --------
    public static void remove(class_3222 player, int amount) {
        // Clamps at zero: a balance of 30 minus 50 gives max(0, -20) = 0.
        BALANCES.put(player.method_5667(), Math.max(0, get(player) - amount));
        save();
        sync(player);
    }

    // -------- ENSURE --------
    public static void ensure(class_3222 player) {
        // Only fills a missing entry; nothing is saved or synced until a later mutation or save
        // call.
        BALANCES.putIfAbsent(player.method_5667(), STARTING_MONEY);
    }


}
