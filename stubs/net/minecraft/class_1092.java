// Stand-in for Minecraft's BakedModelManager (class_1092): baked models by model id, with a missing-model fallback.
package net.minecraft;

import java.util.Map;

public class class_1092 {
    private final class_1087 missingModel = new class_1087() {
        @Override
        public String toString() {
            return "missing_model";
        }
    };
    private final Map<class_1091, class_1087> models;

    // Stand-in constructor: the host passes the baked models instead of loading resources.
    public class_1092(Map<class_1091, class_1087> models) {
        this.models = Map.copyOf(models);
    }

    public class_1087 method_4742(class_1091 id) {
        return models.getOrDefault(id, missingModel);
    }
}
