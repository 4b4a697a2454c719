package wealth.wealth;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;

import wealth.wealth.api.skyboxes.FSBSkybox;
import wealth.wealth.api.skyboxes.Skybox;

/**
 * The skyboxes loaded from the sky JSON files, keyed by the file's id. SkyboxResourceListener
 * refills it on every resource reload.
 */
public final class SkyboxManager {
    private static final SkyboxManager INSTANCE = new SkyboxManager();

    private final Map<class_2960, Skybox> skyboxMap = new LinkedHashMap<>();

    private SkyboxManager() {}

    public static SkyboxManager getInstance() {
        return INSTANCE;
    }

    public Map<class_2960, Skybox> getSkyboxMap() {
        return Collections.unmodifiableMap(this.skyboxMap);
    }

    public void clearSkyboxes() {
        this.skyboxMap.clear();
    }

    /**
     * Reads "priority" (0 when missing) and "alpha" (1 when missing). A value of the wrong type
     * throws, and the listener then logs and skips the file.
     */
    public void addSkybox(class_2960 id, JsonObject json) {
        int priority = json.has("priority") ? json.get("priority").getAsInt() : 0;
        float alpha = json.has("alpha") ? json.get("alpha").getAsFloat() : 1.0F;
        this.skyboxMap.put(id, new FSBSkybox(priority, alpha));
    }
}
