/*
 * Batches timestamped log lines in memory and posts them over HTTP, as fenced code blocks, to a
 * fixed webhook URL. send appends a line under lock and calls flush once ten lines are waiting. A
 * daemon timer also calls flush every five seconds. flush escapes the lines, packs them, posts
 * them and then empties the buffer, all while holding the same lock. Loading the class starts the
 * timer and queues a startup message.
 */
package wealth.wealth.utils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DiscordWebhook {
    private static final String WEBHOOK_URL = "https://discord.com/api/webhooks/WEBHOOK_ID/WEBHOOK_TOKEN";
    /**
     * Guarded by lock; holds lines that already carry their timestamp, in arrival order.
     */
    private static final List<String> messageBuffer = new ArrayList<>();
    private static final Object lock = new Object();

    static {
        // The timer thread is a daemon, so it does not keep the JVM alive; it first runs after
        // 5000 ms and then every 5000 ms.
        new Timer("DiscordWebhookTimer", true).schedule(new TimerTask() {
            @Override
            public void run() {
                flush();
            }
        }, 5000, 5000);

        send("✅ Сервер запущен");
    }

    /**
     * Stamps the line with the local time as HH:mm:ss. When the tenth line arrives, flush runs on
     * the caller's thread and re-enters the reentrant lock, so the caller waits for the HTTP
     * posts.
     */
    public static void send(String message) {
        String timestamp = "[" + LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")) + "]";
        String msg = timestamp + " " + message;

        synchronized (lock) {
            messageBuffer.add(msg);
            if (messageBuffer.size() >= 10) {
                flush();
            }
        }
    }

    private static void flush() {
        synchronized (lock) {
            if (messageBuffer.isEmpty()) return;

            StringBuilder block = new StringBuilder("```");
            List<String> toSend = new ArrayList<>();

            for (String msg : messageBuffer) {
                // Escapes backslash and backtick so a line cannot close the code block early, and
                // puts a zero-width space after each @.
                String safeMsg = msg.replace("\\", "\\\\").replace("`", "\\`").replace("@", "@\u200B");
                // The 5 covers the newline before the line plus the closing newline and three
                // backticks; a 1880-character block and a 20-character line give 1905, so the
                // block is closed and the line starts a new one.
                if (block.length() + safeMsg.length() + 5 > 1900) {
                    block.append("\n```");
                    toSend.add(block.toString());
                    block = new StringBuilder("```");
                }
                block.append("\n").append(safeMsg);
            }

            // The last block is always closed and queued.
            block.append("\n```");
            toSend.add(block.toString());

            for (String payload : toSend) {
                try {
                    String json = "{\"content\":\"" + escapeJson(payload) + "\"}";
                    // The 2000-character limit is on the content, not on its JSON escaping. A block
                    // past it (a single over-long line) is skipped.
                    if (payload.length() > 2000) {
                        System.err.println("[WEBHOOK] ❌ Сообщение слишком длинное: " + payload.length());
                        continue;
                    }

                    HttpURLConnection connection = (HttpURLConnection) new URL(WEBHOOK_URL).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    // A slow or silent endpoint must not hold the lock, and the senders waiting on
                    // it, forever.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);

                    try (OutputStream os = connection.getOutputStream()) {
                        os.write(json.getBytes(StandardCharsets.UTF_8));
                    }

                    int responseCode = connection.getResponseCode();
                    if (responseCode >= 400) {
                        System.err.println("[WEBHOOK] ❌ Ошибка Discord: " + responseCode);
                    }
                } catch (Exception e) {
                    System.err.println("[WEBHOOK] ❌ Не удалось отправить лог:");
                    e.printStackTrace();
                }
            }

            // Runs only after every payload has been tried, so lines whose post failed or was
            // skipped are dropped and not retried.
            messageBuffer.clear();
        }
    }

    /**
     * Backslash, quote, newline and the other control characters are escaped. Backslash goes first
     * so the added escapes are not doubled.
     */
    private static String escapeJson(String s) {
        // After the literal replacements, any remaining character from 0x00 to 0x1f becomes
        // backslash, u and four hex digits; a tab, code 9, becomes backslash u 0009.
        // quoteReplacement keeps the backslash literal in replaceAll.
        return Pattern.compile("[\\x00-\\x1f]").matcher(s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n"))
                .replaceAll(m -> Matcher.quoteReplacement(String.format("\\u%04x", (int) m.group().charAt(0))));
    }
}
