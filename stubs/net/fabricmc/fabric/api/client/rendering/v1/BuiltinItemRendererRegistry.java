// Stand-in for Fabric API's BuiltinItemRendererRegistry: keeps the dynamic renderer registered for each item.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;

public interface BuiltinItemRendererRegistry {
    BuiltinItemRendererRegistry INSTANCE = new Registry();

    void register(class_1935 item, DynamicItemRenderer renderer);

    // Stand-in hook: the renderer registered for an item (null when none).
    DynamicItemRenderer get(class_1935 item);

    @FunctionalInterface
    interface DynamicItemRenderer {
        void render(class_1799 stack, class_811 mode, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay);
    }

    final class Registry implements BuiltinItemRendererRegistry {
        private final Map<class_1792, DynamicItemRenderer> renderers = new LinkedHashMap<>();

        private Registry() {
        }

        @Override
        public void register(class_1935 item, DynamicItemRenderer renderer) {
            // A null renderer is stored here without error, whereas Fabric API rejects it with a
            // NullPointerException.
            if (renderers.putIfAbsent(item.method_8389(), renderer) != null) {
                throw new IllegalArgumentException("Item " + item.method_8389() + " already has a builtin renderer!");
            }
        }

        @Override
        public DynamicItemRenderer get(class_1935 item) {
            return renderers.get(item.method_8389());
        }
    }
}
