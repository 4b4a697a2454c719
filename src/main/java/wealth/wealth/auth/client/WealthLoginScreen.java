/*
 * Shows a name field, a masked password field and a button. signIn sends the two values as JSON in
 * an asynchronous HTTP request and handles the answer on the client thread. On success the
 * returned gender goes to WealthAuthState.signIn, the normalized value is saved through
 * WealthAuthStorage, and the parent screen opens. On failure a status line is shown and the
 * password field is emptied. The signingIn flag keeps requests from overlapping, and status is the
 * line method_25394 draws under the button.
 */
package wealth.wealth.auth.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

/**
 * Sign-in with the Wealth site account through the site's game-auth service. On success the
 * gender is remembered, also on disk, and the parent screen opens.
 */
@Environment(EnvType.CLIENT)
public class WealthLoginScreen extends class_437 {
    /**
     * Beside the api-skin-info endpoint that WebSkinDownloader calls. It takes game_username and
     * password and answers {"ok": bool, "gender": "male" | "female"}.
     */
    private static final String LOGIN_URL = "https://modhost.example/forum/game-auth/api-login";

    /**
     * One client is shared by every instance of the screen: connecting may take 8 s, and each
     * request adds its own 12 s timeout.
     */
    private static final HttpClient HTTP = HttpClient.newBuilder()
            .connectTimeout(Duration.ofSeconds(8))
            .followRedirects(HttpClient.Redirect.NORMAL)
            .build();

    private final class_437 parent;
    private class_342 nameField;
    private class_342 passwordField;
    /**
     * Null means no status line is drawn.
     */
    private class_2561 status = null;
    // A second click while the request runs is ignored.
    private boolean signingIn = false;

    public WealthLoginScreen(class_437 parent) {
        super(class_2561.method_43470("Вход в аккаунт Wealth"));
        this.parent = parent;
    }

    /**
     * Example with a height of 240: the name field is at y = 80, the password field at 116, the
     * button at 146, and render puts the status at 176.
     */
    @Override
    protected void method_25426() {
        // Fields 200 px wide, centred; the name field sits 40 px above the middle.
        int x = this.field_22789 / 2 - 100;
        int y = this.field_22790 / 2 - 40;

        this.nameField = new class_342(this.field_22793, x, y, 200, 20, class_2561.method_43470("Ник"));
        // Up to 64 characters for the name and 128 for the password.
        this.nameField.method_1880(64);
        method_37063(this.nameField);

        this.passwordField = new class_342(this.field_22793, x, y + 36, 200, 20, class_2561.method_43470("Пароль"));
        this.passwordField.method_1880(128);
        // Пароль показываем звёздочками
        this.passwordField.method_1854((text, firstCharIndex) ->
                class_5481.method_30747("*".repeat(text.length()), class_2583.field_24360));
        method_37063(this.passwordField);

        method_37063(class_4185.method_46430(class_2561.method_43470("Войти"), btn -> signIn())
                .method_46434(x, y + 66, 200, 20).method_46431());
    }

    private void signIn() {
        // Cleared only in the completion task, so a request that never completes leaves the button
        // dead for this screen.
        if (this.signingIn) return;
        this.signingIn = true;
        this.status = class_2561.method_43470("Вход...");

        class_310 client = class_310.method_1551();
        // The name is trimmed and the password sent as typed. whenComplete may run on an HTTP
        // thread, so all work is moved to the client thread with execute before it touches fields
        // or screens.
        requestGender(this.nameField.method_1882().trim(), this.passwordField.method_1882())
                .whenComplete((gender, error) -> client.execute(() -> {
                    this.signingIn = false;
                    if (error != null) {
                        System.err.println("[Wealth Auth] ❌ Вход не удался: " + error.getMessage());
                        this.status = class_2561.method_43470("Не удалось войти: проверьте ник и пароль или попробуйте позже");
                        this.passwordField.method_1852("");
                        return;
                    }
                    // The gender may be null when the reply had none; the value saved is the one
                    // WealthAuthState holds after normalizing, not the raw reply.
                    WealthAuthState.signIn(gender);
                    WealthAuthStorage.save(WealthAuthState.getGender());
                    // The status is not reset, since this screen is left for the parent.
                    client.method_1507(this.parent);
                }));
    }

    /**
     * Fails on a non-2xx status, on ok missing or false, or on malformed JSON, like
     * WebSkinDownloader. A missing gender is passed on as null.
     */
    private static CompletableFuture<String> requestGender(String gameUsername, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("game_username", gameUsername);
        body.addProperty("password", password);

        HttpRequest request = HttpRequest.newBuilder()
                .uri(URI.create(System.getProperty("wealth.loginUrl", LOGIN_URL)))
                .timeout(Duration.ofSeconds(12))
                .POST(HttpRequest.BodyPublishers.ofString(body.toString()))
                .header("Content-Type", "application/json")
                .header("User-Agent", "WealthProjectMinecraftClient/1.0")
                .build();

        return HTTP.sendAsync(request, HttpResponse.BodyHandlers.ofString())
                .thenApply(response -> {
                    if (response.statusCode() < 200 || response.statusCode() >= 300) {
                        throw new RuntimeException("HTTP " + response.statusCode());
                    }

                    // A body that is not a JSON object throws here, which also fails the future
                    // and shows the error status.
                    JsonObject root = JsonParser.parseString(response.body()).getAsJsonObject();

                    if (!root.has("ok") || !root.get("ok").getAsBoolean()) {
                        throw new RuntimeException("API returned ok=false");
                    }

                    // A gender that is absent or JSON null becomes null; any other value is taken
                    // with getAsString.
                    return root.has("gender") && !root.get("gender").isJsonNull()
                            ? root.get("gender").getAsString()
                            : null;
                });
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        int x = this.field_22789 / 2 - 100;
        int y = this.field_22790 / 2 - 40;
        // The title is centred 30 px above the name field, and each label is drawn 11 px above its
        // field.
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, y - 30, 0xFFFFFF);
        context.method_51439(this.field_22793, class_2561.method_43470("Ник"), x, y - 11, 0xA0A0A0, false);
        context.method_51439(this.field_22793, class_2561.method_43470("Пароль"), x, y + 25, 0xA0A0A0, false);
        if (this.status != null) {
            context.method_27534(this.field_22793, this.status, this.field_22789 / 2, y + 96, 0xFFFFFF);
        }
    }
}
