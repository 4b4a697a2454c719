// Stand-in for Fabric Loader's FabricLoader: the environment and the mods found in fabric.mod.json files on the classpath.
package net.fabricmc.loader.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.metadata.ModMetadata;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return Impl.INSTANCE;
    }

    // Stand-in hook: the launcher (or a test) sets the environment; it is SERVER until then.
    static void setEnvironmentType(EnvType type) {
        Impl.INSTANCE.envType = type;
    }

    EnvType getEnvironmentType();

    Optional<ModContainer> getModContainer(String id);

    final class Impl implements FabricLoader {
        private static final Impl INSTANCE = new Impl();

        private volatile EnvType envType = EnvType.SERVER;
        private Map<String, ModContainer> mods;

        private Impl() {
        }

        @Override
        public EnvType getEnvironmentType() {
            return envType;
        }

        @Override
        public synchronized Optional<ModContainer> getModContainer(String id) {
            if (mods == null) {
                mods = readMods();
            }
            return Optional.ofNullable(mods.get(id));
        }

        private static Map<String, ModContainer> readMods() {
            Map<String, ModContainer> found = new LinkedHashMap<>();
            try {
                Enumeration<URL> urls = FabricLoader.class.getClassLoader().getResources("fabric.mod.json");
                while (urls.hasMoreElements()) {
                    try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                        String modId = json.get("id").getAsString();
                        // A missing version becomes "0.0.0" here, whereas Fabric Loader refuses a
                        // fabric.mod.json without one.
                        String version = json.has("version") ? json.get("version").getAsString() : "0.0.0";
                        ModMetadata metadata = () -> () -> version;
                        // A repeated mod id keeps the first file found; Fabric Loader stops with a
                        // duplicate-mod error instead.
                        found.putIfAbsent(modId, () -> metadata);
                    }
                }
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("Could not read fabric.mod.json", e);
            }
            return found;
        }
    }
}
