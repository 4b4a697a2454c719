/*
 * Rebuilds the skybox registry on each resource reload. It empties SkyboxManager, then parses
 * every resource under the sky folder whose path ends in .json into a JsonObject and registers it
 * under that resource's identifier. A file that fails to read or parse is logged and skipped, so
 * one bad file does not stop the others from loading.
 */
package wealth.wealth.resource;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.util.Map;

import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

import wealth.wealth.SkyboxManager;
import wealth.wealth.WealthSkyControllerClient;

public class SkyboxResourceListener implements SimpleSynchronousResourceReloadListener {

    /**
     * Lenient mode lets slightly malformed JSON parse. Pretty printing and null serialization only
     * affect output, and this class only reads JSON.
     */
    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .serializeNulls()
            .setLenient()
            .create();

    @Override
    public void method_14491(class_3300 manager) {
        SkyboxManager skyboxManager = SkyboxManager.getInstance();

        // Clearing first means skyboxes that are no longer in the loaded resources do not survive
        // the reload.
        skyboxManager.clearSkyboxes();

        Map<class_2960, class_3298> resources = manager.method_14488("sky",
                identifier -> identifier.method_12832().endsWith(".json"));

        resources.forEach((identifier, resource) -> {
            try (InputStreamReader reader = new InputStreamReader(resource.method_14482())) {
                JsonObject json = GSON.fromJson(
                        reader,
                        JsonObject.class
                );
                skyboxManager.addSkybox(identifier, json);
            } catch (Exception e) {
                // The exception goes in as the last argument so the logger prints its stack trace
                // along with the identifier.
                WealthSkyControllerClient.getLogger().error("Error reading skybox {}", identifier.toString(), e);
            }
        });
    }

    @Override
    public class_2960 getFabricId() {
        return class_2960.method_60655("wealthskycontroller", "skybox_json");
    }
}
