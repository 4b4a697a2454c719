package wealth.wealth.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts ClientAntiCheatMonitor's reports to the Discord webhook as embeds. Each post runs on its
 * own daemon thread, so the client tick that found the process does not wait for Discord.
 */
public final class AntiCheatWebhook {
    private static final String WEBHOOK_URL = "https://discord.com/api/webhooks/WEBHOOK_ID/WEBHOOK_TOKEN";

    private AntiCheatWebhook() {}

    public static void sendReport(JsonObject embed) {
        // Discord takes embeds as a list, here with the one report in it.
        JsonArray embeds = new JsonArray();
        embeds.add(embed);
        JsonObject body = new JsonObject();
        body.add("embeds", embeds);
        String json = body.toString();

        Thread thread = new Thread(() -> post(json), "AntiCheatWebhook");
        thread.setDaemon(true);
        thread.start();
    }

    private static void post(String json) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(WEBHOOK_URL).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");

            try (OutputStream os = connection.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }

            int responseCode = connection.getResponseCode();
            if (responseCode >= 400) {
                System.err.println("[Wealth AntiCheat] ❌ Ошибка Discord: " + responseCode);
            }
        } catch (Exception e) {
            System.err.println("[Wealth AntiCheat] ❌ Не удалось отправить отчёт:");
            e.printStackTrace();
        }
    }
}
