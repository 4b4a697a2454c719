/*
 * Decides once per run whether the installed mod may keep running, by fetching a JSON descriptor
 * over HTTP and comparing the mod's own version with its "latest" field. checkClientNoCrash and
 * checkOrCrash share the checked flag and lastResult, so whichever runs first performs the single
 * network check and the other reuses its cached CheckResult. performCheck reads the version from
 * the Fabric loader, then fetches and parses the JSON. It turns a bad status, enabled=false, a
 * parse error or a network error into a blocked result through unavailable. checkOrCrash throws
 * ModUpdateRequiredException for a blocked result, while checkClientNoCrash only returns it.
 */
package wealth.wealth.utils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Проверка версии мода строго через сайт.
 *
 * Формат файла сайта:
 * {
 *   "enabled": true,
 *   "latest": "...",
 *   "force": true,
 *   "message": "...",
 *   "download": "..."
 * }
 *
 * Если сайт/интернет недоступен, считаем это полной блокировкой.
 */
public final class VersionChecker {

    private static final Logger LOGGER = LoggerFactory.getLogger("WealthVersionChecker");

    private static final String MOD_ID = "wealth";

    /**
     * performCheck appends "?nocache=<millis>" directly to this value, so the address is expected
     * to carry no query string of its own.
     */
    private static final String VERSION_URL =
            "https://modhost.example/mod-version.json";

    /**
     * Used both as the connect timeout and as the whole-request timeout, so a response slower than
     * five seconds ends as a blocked result through the IOException branch.
     */
    private static final Duration TIMEOUT = Duration.ofSeconds(5);

    private static final boolean BLOCK_IF_SITE_UNAVAILABLE = true;

    /**
     * Set before the check runs and never reset, so only the first call to either check method
     * touches the network.
     */
    private static boolean checked = false;

    /**
     * The initial result has blocked=false, so isBlocked and getLastResult report not blocked
     * until a check has stored its own result.
     */
    private static CheckResult lastResult = CheckResult.ok(
            "0.0.0",
            "0.0.0",
            "https://modhost.example/downloads/mod.jar",
            "Версия ещё не проверена."
    );

    private VersionChecker() {
    }

    /**
     * НЕ кидает crash report.
     * Если версия устарела (при force) или сайт недоступен — blocked=true.
     */
    public static synchronized CheckResult checkClientNoCrash() {
        // Both entry points are synchronized on the class, so concurrent first calls cannot run
        // two checks. A blocked result left by checkOrCrash is returned here without throwing.
        if (checked) {
            return lastResult;
        }

        checked = true;
        lastResult = performCheck(false);

        return lastResult;
    }

    public static synchronized void checkOrCrash() {
        // A cached blocked result still throws here, even if checkClientNoCrash produced it, so
        // calling the no-crash variant first does not let a blocked client pass.
        if (checked) {
            if (lastResult.blocked()) {
                throw new ModUpdateRequiredException(lastResult.fullMessage());
            }
            return;
        }

        checked = true;
        lastResult = performCheck(true);

        if (lastResult.blocked()) {
            throw new ModUpdateRequiredException(lastResult.fullMessage());
        }
    }

    /**
     * Returns false until a check has stored a blocked result, because the initial lastResult is
     * not blocked.
     */
    public static boolean isBlocked() {
        return lastResult != null && lastResult.blocked();
    }

    public static CheckResult getLastResult() {
        return lastResult;
    }

    private static CheckResult performCheck(boolean crashMode) {
        // Falls back to "0.0.0" when no mod with id "wealth" is loaded. Against latest "1.0",
        // [0,0,0] vs [1,0] compares -1, so a missing container counts as outdated.
        String currentVersion = FabricLoader.getInstance()
                .getModContainer(MOD_ID)
                .map(container -> container.getMetadata().getVersion().getFriendlyString())
                .orElse("0.0.0");

        // The current time in milliseconds makes each request URL unique, so an intermediate cache
        // cannot answer with an older copy; the no-cache headers below ask the same.
        String urlWithAntiCache = VERSION_URL + "?nocache=" + System.currentTimeMillis();

        LOGGER.info("[WealthVersion] Проверка версии. current={}, url={}", currentVersion, urlWithAntiCache);

        try {
            // Redirect.NORMAL follows redirects except from HTTPS to HTTP.
            HttpClient client = HttpClient.newBuilder()
                    .connectTimeout(TIMEOUT)
                    .followRedirects(HttpClient.Redirect.NORMAL)
                    .build();

            HttpRequest request = HttpRequest.newBuilder()
                    .uri(URI.create(urlWithAntiCache))
                    .timeout(TIMEOUT)
                    .header("User-Agent", "WealthMod/" + currentVersion)
                    .header("Cache-Control", "no-cache")
                    .header("Pragma", "no-cache")
                    .GET()
                    .build();

            // send blocks the calling thread for up to the timeout; connection failures and
            // timeouts arrive as IOException.
            HttpResponse<String> response = client.send(
                    request,
                    HttpResponse.BodyHandlers.ofString()
            );

            LOGGER.info("[WealthVersion] HTTP status={}", response.statusCode());
            LOGGER.info("[WealthVersion] Body={}", response.body());

            // Any status outside 200–299, such as 304 or 404, blocks through unavailable rather
            // than falling back to defaults.
            if (response.statusCode() < 200 || response.statusCode() >= 300) {
                return unavailable(
                        currentVersion,
                        "Сайт проверки версии вернул HTTP " + response.statusCode()
                );
            }

            // A body that is not a JSON object throws here, either as a parse error or from
            // getAsJsonObject, and the generic catch turns it into a blocked result.
            JsonObject json = JsonParser.parseString(response.body()).getAsJsonObject();

            // Missing or null fields fall back to defaults: enabled and force default to true, and
            // latest defaults to currentVersion, so a descriptor without it compares equal and
            // passes.
            boolean enabled = getBoolean(json, "enabled", true);
            String latestVersion = getString(json, "latest", currentVersion);
            boolean force = getBoolean(json, "force", true);
            String message = getString(json, "message", "Доступна новая версия мода Wealth Project.");
            String download = getString(json, "download", "https://modhost.example/");

            LOGGER.info("[WealthVersion] enabled={}, current={}, latest={}, force={}",
                    enabled,
                    currentVersion,
                    latestVersion,
                    force
            );

            // enabled=false does not skip the check; it blocks just as an unreachable site does.
            if (!enabled) {
                return unavailable(
                        currentVersion,
                        "Проверка версии отключена на сайте: enabled=false"
                );
            }

            // Example: current "1.2" against latest "1.2.1" gives -1 and is outdated; "1.3"
            // against "1.2.9" gives 1, which passes, as does 0.
            int compare = compareVersions(currentVersion, latestVersion);

            LOGGER.info("[WealthVersion] compare(current, latest)={}", compare);

            if (compare < 0) {
                String fullMessage =
                        "Ваш мод Wealth Project устарел.\n\n" +
                        message + "\n\n" +
                        "Ваша версия: " + currentVersion + "\n" +
                        "Актуальная версия: " + latestVersion + "\n" +
                        "Скачать обновление: " + download;

                LOGGER.error("[WealthVersion] Мод устарел. {}", fullMessage);

                // Without force an outdated client is still allowed: the ok result carries the
                // site message, and the detailed fullMessage built above is dropped.
                if (force) {
                    return CheckResult.blocked(
                            currentVersion,
                            latestVersion,
                            download,
                            message,
                            fullMessage
                    );
                }

                return CheckResult.ok(currentVersion, latestVersion, download, message);
            }

            LOGGER.info("[WealthVersion] Версия Wealth актуальна: {}", currentVersion);

            return CheckResult.ok(currentVersion, latestVersion, download, message);

        } catch (IOException e) {
            // Timeouts, DNS failures and refused connections all land here.
            return unavailable(
                    currentVersion,
                    "Ошибка соединения с сайтом проверки версии: " + e.getMessage()
            );
        } catch (InterruptedException e) {
            // Throwing InterruptedException cleared the thread's interrupt flag; setting it again
            // lets the caller's thread still see the interruption.
            Thread.currentThread().interrupt();
            return unavailable(
                    currentVersion,
                    "Проверка версии была прервана: " + e.getMessage()
            );
        } catch (Exception e) {
            // Catches the remaining failures, such as malformed JSON, a field of the wrong type,
            // or a version part too large for parseInt.
            return unavailable(
                    currentVersion,
                    "Ошибка проверки версии: " + e.getClass().getName() + ": " + e.getMessage()
            );
        }
    }

    /**
     * Builds the blocked result for every failure path. latest is reported as "unknown" because no
     * version was read, and reason is both logged and embedded in fullMessage.
     */
    private static CheckResult unavailable(String currentVersion, String reason) {
        LOGGER.error("[WealthVersion] Проверка версии не пройдена. {}", reason);

        String latest = "unknown";
        String download = "https://modhost.example/";

        String fullMessage =
                "Не удалось подтвердить актуальность версии мода Wealth Project.\n\n" +
                "Игра не может быть продолжена без успешной проверки версии.\n\n" +
                "Ваша версия: " + currentVersion + "\n" +
                "Актуальная версия: " + latest + "\n" +
                "Причина: " + reason + "\n" +
                "Скачать обновление: " + download;

        return CheckResult.blocked(
                currentVersion,
                latest,
                download,
                "Не удалось проверить версию мода.",
                fullMessage
        );
    }

    /**
     * Returns def for an absent or JSON-null key; an object value makes getAsString throw, which
     * performCheck turns into a blocked result.
     */
    private static String getString(JsonObject json, String key, String def) {
        if (!json.has(key) || json.get(key).isJsonNull()) {
            return def;
        }

        return json.get(key).getAsString();
    }

    /**
     * Same default rule as getString; a string value is converted by Gson, so "true" reads as true
     * and any other text as false.
     */
    private static boolean getBoolean(JsonObject json, String key, boolean def) {
        if (!json.has(key) || json.get(key).isJsonNull()) {
            return def;
        }

        return json.get(key).getAsBoolean();
    }

    /**
     * @return -1 если current < latest
     *          0 если версии равны
     *          1 если current > latest
     */
    private static int compareVersions(String current, String latest) {
        // The shorter version is padded with zeros, so "1.2" equals "1.2.0". Parts compare
        // numerically, so "1.10" is newer than "1.9".
        int[] a = parseVersion(current);
        int[] b = parseVersion(latest);

        int max = Math.max(a.length, b.length);

        for (int i = 0; i < max; i++) {
            int av = i < a.length ? a[i] : 0;
            int bv = i < b.length ? b[i] : 0;

            if (av != bv) {
                return Integer.compare(av, bv);
            }
        }

        return 0;
    }

    private static int[] parseVersion(String version) {
        // Drops everything after '+' and after the first '-', then splits on dots. For example
        // "1.4.0-beta+7" becomes [1, 4, 0], so a pre-release compares equal to its release.
        String clean = version.split("\\+")[0].split("-")[0];
        String[] parts = clean.split("\\.");

        int[] result = new int[parts.length];

        for (int i = 0; i < parts.length; i++) {
            // Non-digits inside a part are removed and an empty part counts as 0, so "2a" reads as
            // 2 and "x" as 0; a digit run beyond int range makes parseInt throw.
            String digits = parts[i].replaceAll("[^0-9]", "");
            result[i] = digits.isEmpty() ? 0 : Integer.parseInt(digits);
        }

        return result;
    }

    /**
     * blocked tells callers whether to stop. message is the short text from the site or from the
     * failure, and fullMessage is the detailed text used when blocking.
     */
    public record CheckResult(
            boolean blocked,
            String currentVersion,
            String latestVersion,
            String downloadUrl,
            String message,
            String fullMessage
    ) {
        public static CheckResult ok(
                String currentVersion,
                String latestVersion,
                String downloadUrl,
                String message
        ) {
            // An ok result reuses message as its fullMessage.
            return new CheckResult(
                    false,
                    currentVersion,
                    latestVersion,
                    downloadUrl,
                    message,
                    message
            );
        }

        public static CheckResult blocked(
                String currentVersion,
                String latestVersion,
                String downloadUrl,
                String message,
                String fullMessage
        ) {
            return new CheckResult(
                    true,
                    currentVersion,
                    latestVersion,
                    downloadUrl,
                    message,
                    fullMessage
            );
        }
    }

    /**
     * Unchecked, so checkOrCrash can throw it without a throws clause; its message is the blocked
     * result's fullMessage.
     */
    public static class ModUpdateRequiredException extends RuntimeException {
        public ModUpdateRequiredException(String message) {
            super(message);
        }
    }
}
