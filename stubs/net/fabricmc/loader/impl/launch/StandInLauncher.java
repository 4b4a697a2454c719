// Stand-in for Fabric Loader's launcher: runs the entrypoints of fabric.mod.json, then the stand-in server.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;

public final class StandInLauncher {
    private StandInLauncher() {
    }

    // Usage: server (default) or client. The server environment starts a dedicated server.
    public static void main(String[] args) {
        EnvType env = args.length > 0 && args[0].equalsIgnoreCase("client") ? EnvType.CLIENT : EnvType.SERVER;
        try {
            runEntrypoints(env);
        } catch (RuntimeException e) {
            System.out.println("[launcher] start stopped in " + env + ": " + e);
            System.exit(1);
            return;
        }
        MinecraftServer server = new MinecraftServer(Path.of("run"), env == EnvType.SERVER);
        server.start();
        for (int i = 0; i < 20; i++) {
            server.tick();
        }
        System.out.println("[launcher] " + env + " started; the server ran " + server.method_3780() + " ticks");
        server.stop();
    }

    // Sets the environment and calls the main entrypoints, then in the client the client ones, in file order.
    public static void runEntrypoints(EnvType env) {
        FabricLoader.setEnvironmentType(env);
        JsonObject entrypoints = readModJson().getAsJsonObject("entrypoints");
        for (JsonElement name : list(entrypoints, "main")) {
            ((ModInitializer) create(name.getAsString())).onInitialize();
        }
        // "server" entrypoints are never run; Fabric Loader calls them on a dedicated server.
        if (env == EnvType.CLIENT) {
            for (JsonElement name : list(entrypoints, "client")) {
                ((ClientModInitializer) create(name.getAsString())).onInitializeClient();
            }
        }
    }

    private static JsonArray list(JsonObject entrypoints, String key) {
        return entrypoints.has(key) ? entrypoints.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject readModJson() {
        // Reads only the first fabric.mod.json found, so other mods' entrypoints are skipped;
        // Fabric Loader runs every mod's.
        try (Reader reader = new InputStreamReader(
                StandInLauncher.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("Could not read fabric.mod.json", e);
        }
    }

    private static Object create(String className) {
        try {
            // Takes only class names with a no-argument constructor; Fabric Loader also accepts
            // Class::member references.
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create entrypoint " + className, e);
        }
    }
}
