/*
 * Holds at most one pending role notification per player UUID and persists them as a JSON array in
 * config/wealth/notifications.json under the server directory. init must run first to set that
 * path and load the file; addNotification then replaces any earlier entry and rewrites the file.
 * checkOnLogin removes and shows a pending entry, or a builder greeting when there is none.
 * sendImmediateNotification shows a message at once without touching the stored entries.
 */
package wealth.wealth.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import wealth.roles.BuilderRoleManager;

public class NotificationManager {
    /**
     * Null until init succeeds; a save before then throws inside saveNotifications' try block and
     * is only logged.
     */
    private static Path NOTIFICATIONS_FILE;
    /**
     * A concurrent map, so lookups and removals need no external lock; a second put for the same
     * player overwrites the first.
     */
    private static final Map<UUID, NotificationData> PENDING_NOTIFICATIONS = new ConcurrentHashMap<>();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static void init(MinecraftServer server) {
        try {
            // Получаем путь к папке сервера
            Path serverDir = server.method_3831();
            // Строим путь config/wealth/notifications.json
            NOTIFICATIONS_FILE = serverDir.resolve("config").resolve("wealth").resolve("notifications.json");
            // Создаем директорию config/wealth, если ее нет
            Files.createDirectories(NOTIFICATIONS_FILE.getParent());
            loadNotifications();
        } catch (IOException e) {
            System.err.println("Ошибка инициализации системы уведомлений: " + e.getMessage());
        }
    }

    private static class NotificationData {
        final NotificationType type;
        final String adminName;
        /**
         * Set at construction, including during loading, so a loaded entry carries the load time
         * rather than the saved one.
         */
        final long timestamp;

        NotificationData(NotificationType type, String adminName) {
            this.type = type;
            this.adminName = adminName;
            this.timestamp = System.currentTimeMillis();
        }
    }

    public enum NotificationType {
        /**
         * Each adminInfo template has one %s, which String.format fills with the admin name.
         */
        INVITE("§aВы получили приглашение на должность Строителя", "§7(отправлено администратором §f%s§7)"),
        FIRE("§cВы были уволены с должности Строителя", "§7(уволен администратором §f%s§7)"),
        ONLINE_INVITE("§aВы были назначены на должность Строителя", "§7(назначен администратором §f%s§7)"),
        ONLINE_FIRE("§cВы были уволены с должности Строителя", "§7(уволен администратором §f%s§7)");

        public final String message;
        public final String adminInfo;

        NotificationType(String message, String adminInfo) {
            this.message = message;
            this.adminInfo = adminInfo;
        }
    }

    public static void addNotification(UUID playerId, NotificationType type, String adminName) {
        // Replaces any notification still pending for this player, then rewrites the whole file.
        PENDING_NOTIFICATIONS.put(playerId, new NotificationData(type, adminName));
        saveNotifications();
    }

    public static void checkOnLogin(class_3222 player) {
        UUID uuid = player.method_5667();
        // remove makes each stored notification show only once; a second login finds nothing.
        NotificationData data = PENDING_NOTIFICATIONS.remove(uuid);

        if (data != null) {
            sendNotification(player, data);
            // Persists the removal so the notification is not reloaded after a restart.
            saveNotifications();
        } else if (BuilderRoleManager.isBuilder(uuid)) {
            player.method_7353(class_2561.method_43470("§aВы авторизованы как Строитель").method_27692(class_124.field_1060), false);
        }
    }

    private static void sendNotification(class_3222 player, NotificationData data) {
        // Both lines use the same formatting here, unlike in sendImmediateNotification.
        player.method_7353(class_2561.method_43470(data.type.message).method_27692(class_124.field_1080), false);
        player.method_7353(class_2561.method_43470(String.format(data.type.adminInfo, data.adminName)).method_27692(class_124.field_1080), false);
    }

    public static void sendImmediateNotification(class_3222 player, NotificationType type, String adminName) {
        // The first line's formatting depends on the type: ONLINE_INVITE gets field_1060, and
        // every other type gets field_1061.
        player.method_7353(class_2561.method_43470(type.message).method_27692(
                type == NotificationType.ONLINE_INVITE ? class_124.field_1060 : class_124.field_1061
        ), false);
        player.method_7353(class_2561.method_43470(String.format(type.adminInfo, adminName)).method_27692(class_124.field_1080), false);
    }

    private static void loadNotifications() {
        try {
            // A missing file leaves the map empty without an error.
            if (!Files.exists(NOTIFICATIONS_FILE)) return;

            String content = Files.readString(NOTIFICATIONS_FILE);
            JsonArray jsonArray = JsonParser.parseString(content).getAsJsonArray();

            // A malformed entry or unknown type name throws out of the loop, so the entries after
            // it are skipped while earlier ones stay loaded.
            for (JsonElement element : jsonArray) {
                JsonObject obj = element.getAsJsonObject();
                UUID uuid = UUID.fromString(obj.get("playerId").getAsString());
                NotificationType type = NotificationType.valueOf(obj.get("type").getAsString());
                String adminName = obj.get("adminName").getAsString();
                PENDING_NOTIFICATIONS.put(uuid, new NotificationData(type, adminName));
            }
        } catch (Exception e) {
            System.err.println("Ошибка загрузки уведомлений: " + e.getMessage());
        }
    }

    private static void saveNotifications() {
        try {
            JsonArray jsonArray = new JsonArray();
            PENDING_NOTIFICATIONS.forEach((uuid, data) -> {
                JsonObject obj = new JsonObject();
                obj.addProperty("playerId", uuid.toString());
                obj.addProperty("type", data.type.name());
                obj.addProperty("adminName", data.adminName);
                // timestamp is written, but loadNotifications never reads it back.
                obj.addProperty("timestamp", data.timestamp);
                jsonArray.add(obj);
            });

            // CREATE with TRUNCATE_EXISTING replaces the file's full contents on every save; array
            // order follows map iteration, not insertion order.
            Files.writeString(
                    NOTIFICATIONS_FILE,
                    GSON.toJson(jsonArray),
                    StandardOpenOption.CREATE,
                    StandardOpenOption.TRUNCATE_EXISTING,
                    StandardOpenOption.WRITE
            );
        } catch (Exception e) {
            System.err.println("Ошибка сохранения уведомлений: " + e.getMessage());
        }
    }
}
