/*
 * Called on each client tick; every CHECK_INTERVAL_TICKS calls it scans all OS processes it can
 * see. A process whose command or command line contains a SUSPICIOUS_KEYWORDS entry is reported
 * once per pid and keyword through AntiCheatWebhook, as a JSON embed with player, server, version,
 * process and time fields. REPORTED_THIS_SESSION is the only state kept between scans.
 */
package wealth.wealth.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_155;
import net.minecraft.class_310;
import net.minecraft.class_642;

public final class ClientAntiCheatMonitor {

    /**
     * Keys look like "1234:ceserver"; add both tests and records in one step, so a pid and keyword
     * pair is sent at most once while the class stays loaded.
     */
    private static final Set<String> REPORTED_THIS_SESSION = ConcurrentHashMap.newKeySet();

    /**
     * Counts calls to tick, not real time; it goes back to 0 after each scan.
     */
    private static int tickCounter = 0;

    /**
     * 200 ticks, about ten seconds at the usual 20 ticks per second.
     */
    private static final int CHECK_INTERVAL_TICKS = 200;

    /**
     * Matched in array order as lowercase substrings of command plus command line; the first hit
     * ends the check for that process.
     */
    private static final String[] SUSPICIOUS_KEYWORDS = new String[]{
            "cheatengine",
            "cheat engine",
            "cheatengine-x86_64",
            "cheatengine-i386",
            "ceserver"
    };

    private ClientAntiCheatMonitor() {}

    public static void tick(class_310 client) {
        if (client == null) return;

        tickCounter++;

        // The first scan happens on the 200th call, not the first.
        if (tickCounter < CHECK_INTERVAL_TICKS) return;

        tickCounter = 0;

        // Any failure in a scan is printed and swallowed, so the tick caller never gets an
        // exception.
        try {
            scanProcesses(client);
        } catch (Throwable t) {
            System.out.println("[Wealth AntiCheat] Ошибка мониторинга: " + t.getMessage());
        }
    }

    private static void scanProcesses(class_310 client) {
        ProcessHandle.allProcesses().forEach(process -> {
            try {
                ProcessHandle.Info info = process.info();

                // Missing info fields become empty strings instead of failing.
                String command = info.command().orElse("");
                String commandLine = info.commandLine().orElse("");

                String full = (command + " " + commandLine).toLowerCase(Locale.ROOT);

                // A process with neither field visible can match nothing, so it is skipped.
                if (full.isBlank()) return;

                for (String keyword : SUSPICIOUS_KEYWORDS) {
                    if (full.contains(keyword)) {

                        String reportKey = process.pid() + ":" + keyword;

                        if (REPORTED_THIS_SESSION.add(reportKey)) {
                            sendDiscordAlert(client, process.pid(), keyword, command, commandLine);
                        }

                        // Leaves only this process's lambda; the scan goes on with the next
                        // process.
                        return;
                    }
                }
            } catch (Throwable ignored) {
            }
        });
    }

    private static void sendDiscordAlert(
            class_310 client,
            long pid,
            String detectedKeyword,
            String command,
            String commandLine
    ) {
        String playerName = client.method_1548().method_1676();

        UUID uuid = client.method_1548().method_44717();
        // A null UUID is reported as "unknown".
        String playerUUID = uuid != null ? uuid.toString() : "unknown";

        // Read from the metadata of the mod id "wealth"; "unknown" if that mod is not loaded.
        String wealthVersion = net.fabricmc.loader.api.FabricLoader.getInstance()
                .getModContainer("wealth")
                .map(mod -> mod.getMetadata().getVersion().getFriendlyString())
                .orElse("unknown");

        String minecraftVersion = class_155.method_16673().method_48019();

        String serverAddress = getServerAddress(client);

        JsonObject embed = new JsonObject();
        embed.addProperty("title", "⚠️ AntiCheat Alert");
        embed.addProperty("description", "Обнаружена подозрительная программа на клиенте игрока.");
        embed.addProperty("color", 0xFFAA00);

        JsonArray fields = new JsonArray();

        JsonObject playerField = new JsonObject();
        playerField.addProperty("name", "👤 Игрок");
        playerField.addProperty(
                "value",
                "Ник: `" + safe(playerName) + "`\n" +
                        "UUID: `" + safe(playerUUID) + "`"
        );
        playerField.addProperty("inline", false);
        fields.add(playerField);

        JsonObject serverField = new JsonObject();
        serverField.addProperty("name", "🌐 Сервер");
        serverField.addProperty("value", "`" + safe(serverAddress) + "`");
        serverField.addProperty("inline", false);
        fields.add(serverField);

        JsonObject versionField = new JsonObject();
        versionField.addProperty("name", "🧩 Версии");
        versionField.addProperty(
                "value",
                "Wealth Mod: `" + safe(wealthVersion) + "`\n" +
                        "Minecraft: `" + safe(minecraftVersion) + "`"
        );
        versionField.addProperty("inline", false);
        fields.add(versionField);

        JsonObject detectField = new JsonObject();
        detectField.addProperty("name", "🛑 Детект");
        detectField.addProperty(
                "value",
                "Совпадение: `" + safe(detectedKeyword) + "`\n" +
                        "PID: `" + pid + "`"
        );
        detectField.addProperty("inline", false);
        fields.add(detectField);

        JsonObject commandField = new JsonObject();
        commandField.addProperty("name", "📌 Процесс");
        commandField.addProperty(
                "value",
                limitCode(command.isBlank() ? commandLine : command)
        );
        commandField.addProperty("inline", false);
        fields.add(commandField);

        JsonObject timeField = new JsonObject();
        timeField.addProperty("name", "🕒 Время");
        // Instant's toString gives ISO-8601 UTC time.
        timeField.addProperty("value", "`" + Instant.now() + "`");
        timeField.addProperty("inline", false);
        fields.add(timeField);

        embed.add("fields", fields);

        // Nothing is checked after the send here, and the report key was already added, so a
        // failed send is not retried for the same pid and keyword.
        AntiCheatWebhook.sendReport(embed);

        System.out.println("[Wealth AntiCheat] Обнаружено: "
                + detectedKeyword
                + " PID=" + pid);
    }

    /**
     * Returns field_3761 from method_1558's result when it is not blank; otherwise "Singleplayer"
     * if method_1542 or method_1496 is true, else "Unknown". Any exception also gives "Unknown".
     */
    private static String getServerAddress(class_310 client) {
        try {
            class_642 serverInfo = client.method_1558();

            if (serverInfo != null && serverInfo.field_3761 != null && !serverInfo.field_3761.isBlank()) {
                return serverInfo.field_3761;
            }

            if (client.method_1542() || client.method_1496()) {
                return "Singleplayer";
            }

            return "Unknown";
        } catch (Throwable t) {
            return "Unknown";
        }
    }

    /**
     * Null or blank becomes "unknown"; backticks turn into single quotes and line breaks into
     * spaces, e.g. "a`b\nc" becomes "a'b c".
     */
    private static String safe(String value) {
        if (value == null || value.isBlank()) {
            return "unknown";
        }

        return value
                .replace("`", "'")
                .replace("\n", " ")
                .replace("\r", " ");
    }

    /**
     * Cleans like safe, then keeps at most 900 characters plus "...", and wraps the result in
     * backticks; a 1000-character command gives 903 characters between them.
     */
    private static String limitCode(String value) {
        if (value == null || value.isBlank()) {
            return "`unknown`";
        }

        String clean = value
                .replace("`", "'")
                .replace("\n", " ")
                .replace("\r", " ");

        if (clean.length() > 900) {
            clean = clean.substring(0, 900) + "...";
        }

        return "`" + clean + "`";
    }
}
