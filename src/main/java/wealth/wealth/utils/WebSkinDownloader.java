/*
 * Looks up a player's skin URLs from a web API by game username, downloads up to four skin images
 * in parallel, and registers each as a client texture. load drives the chain: the info request, a
 * check of the JSON ok flag, then one downloadTexture call per slot, joined with allOf into a
 * PlayerWebSkinMemory.WebSkins. A slot whose URL is blank, whose download fails or whose image
 * cannot be registered becomes null, while a failed info request fails the whole future. Image
 * registration is handed to class_310's execute.
 */
package wealth.wealth.utils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.HexFormat;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;

public final class WebSkinDownloader {

    private static final String API_URL =
            "https://modhost.example/forum/game-auth/api-skin-info?game_username=";

    /**
     * Shared by every request. Each request adds its own total timeout on top of this 8 s connect
     * timeout: 12 s for the info call and 15 s per image.
     */
    private static final HttpClient HTTP = HttpClient.newBuilder()
            .connectTimeout(Duration.ofSeconds(8))
            .followRedirects(HttpClient.Redirect.NORMAL)
            .build();

    private WebSkinDownloader() {
    }

    public static CompletableFuture<PlayerWebSkinMemory.WebSkins> load(UUID uuid, String gameUsername) {
        // Form encoding turns spaces into '+' and escapes '&' and '=', so a name cannot add extra
        // query parameters.
        String encodedName = URLEncoder.encode(gameUsername, StandardCharsets.UTF_8);
        String url = API_URL + encodedName;

        HttpRequest request = HttpRequest.newBuilder()
                .uri(URI.create(url))
                .timeout(Duration.ofSeconds(12))
                .GET()
                .header("User-Agent", "WealthProjectMinecraftClient/1.0")
                .build();

        return HTTP.sendAsync(request, HttpResponse.BodyHandlers.ofString())
                .thenCompose(response -> {
                    // Throwing inside thenCompose completes the returned future exceptionally, so
                    // callers get the failure instead of a WebSkins.
                    if (response.statusCode() < 200 || response.statusCode() >= 300) {
                        throw new RuntimeException("HTTP " + response.statusCode());
                    }

                    JsonObject root = JsonParser.parseString(response.body()).getAsJsonObject();

                    // A missing ok field counts the same as ok=false.
                    if (!root.has("ok") || !root.get("ok").getAsBoolean()) {
                        throw new RuntimeException("API returned ok=false");
                    }

                    // getAsJsonObject yields null when skins is absent; getString treats a null
                    // object as empty, so every slot is then skipped and WebSkins holds four
                    // nulls.
                    JsonObject skins = root.getAsJsonObject("skins");

                    String humanUrl = getString(skins, "human");
                    String elfUrl = getString(skins, "elf");
                    String amphibianPlayerUrl = getString(skins, "amphibian_player");
                    String amphibianModelUrl = getString(skins, "amphibian_model");

                    CompletableFuture<class_2960> human = downloadTexture(uuid, "human", humanUrl);
                    CompletableFuture<class_2960> elf = downloadTexture(uuid, "elf", elfUrl);
                    CompletableFuture<class_2960> amphibianPlayer = downloadTexture(uuid, "amphibian_player", amphibianPlayerUrl);
                    CompletableFuture<class_2960> amphibianModel = downloadTexture(uuid, "amphibian_model", amphibianModelUrl);

                    // getNow(null) reads finished values here because allOf has completed, and
                    // downloadTexture futures resolve to null on failure rather than completing
                    // exceptionally.
                    return CompletableFuture.allOf(human, elf, amphibianPlayer, amphibianModel)
                            .thenApply(v -> new PlayerWebSkinMemory.WebSkins(
                                    human.getNow(null),
                                    elf.getNow(null),
                                    amphibianPlayer.getNow(null),
                                    amphibianModel.getNow(null)
                            ));
                });
    }

    private static String getString(JsonObject object, String key) {
        if (object == null || !object.has(key) || object.get(key).isJsonNull()) {
            return "";
        }

        return object.get(key).getAsString();
    }

    private static CompletableFuture<class_2960> downloadTexture(UUID uuid, String slot, String url) {
        // A blank URL means the slot is unset, so it resolves to null without any request.
        if (url == null || url.isBlank()) {
            return CompletableFuture.completedFuture(null);
        }

        HttpRequest request = HttpRequest.newBuilder()
                .uri(URI.create(url))
                .timeout(Duration.ofSeconds(15))
                .GET()
                .header("User-Agent", "WealthProjectMinecraftClient/1.0")
                .build();

        return HTTP.sendAsync(request, HttpResponse.BodyHandlers.ofByteArray())
                .thenCompose(response -> {
                    // A non-2xx image response is treated as a missing skin, not as an error.
                    if (response.statusCode() < 200 || response.statusCode() >= 300) {
                        return CompletableFuture.completedFuture(null);
                    }

                    byte[] bytes = response.body();

                    // Completed from the runnable below; thenCompose waits on it, so the combined
                    // future resolves only after registration has finished.
                    CompletableFuture<class_2960> result = new CompletableFuture<>();
                    class_310 client = class_310.method_1551();

                    // Texture registration must happen on the client thread
                    client.execute(() -> {
                        try {
                            class_1011 nativeImage = class_1011.method_4309(new ByteArrayInputStream(bytes));

                            // The path is web_skins/<uuid with '-' replaced by '_'>/<slot>_<12 hex
                            // chars of the URL hash>. The same URL for the same player and slot
                            // maps to the same id, and a changed URL gives a new one.
                            class_2960 id = class_2960.method_60655(
                                    "wealth",
                                    "web_skins/" + uuid.toString().replace("-", "_") + "/" + slot + "_" + shortHash(url)
                            );

                            class_1043 texture = new class_1043(nativeImage);
                            client.method_1531().method_4616(id, texture);

                            result.complete(id);
                        } catch (Throwable t) {
                            t.printStackTrace();
                            result.complete(null);
                        }
                    });

                    return result;
                })
                .exceptionally(ex -> null);
    }

    private static String shortHash(String value) {
        try {
            // The SHA-1 hex of the URL is 40 characters, and the first 12 keep ids short. If the
            // digest throws, the hex of String.hashCode is used instead.
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] hash = digest.digest(value.getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(hash).substring(0, 12);
        } catch (Throwable t) {
            return Integer.toHexString(value.hashCode());
        }
    }
}
