// Stand-in for Minecraft's EntityModelLoader (class_5599): bakes the model registered for a layer.
package net.minecraft;

import java.util.Map;

public class class_5599 {
    private final Map<class_5601, class_5607> models;

    // Stand-in constructor: the host passes the layer definitions instead of loading resources.
    public class_5599(Map<class_5601, class_5607> models) {
        this.models = Map.copyOf(models);
    }

    public class_630 method_32072(class_5601 layer) {
        class_5607 data = models.get(layer);
        if (data == null) {
            throw new IllegalArgumentException("No model for layer " + layer);
        }
        return data.method_32109();
    }
}
