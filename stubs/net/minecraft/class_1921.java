// Stand-in for Minecraft's RenderLayer (class_1921): a named layer kind bound to a texture, one instance per pair.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Only a name and texture; Minecraft's layers also carry the shader, blending and vertex format
 * they draw with.
 */
public class class_1921 {
    private static final Map<String, class_1921> LAYERS = new ConcurrentHashMap<>();

    private final String name;
    private final class_2960 texture;

    private class_1921(String name, class_2960 texture) {
        this.name = name;
        this.texture = texture;
    }

    static class_1921 of(String name, class_2960 texture) {
        return LAYERS.computeIfAbsent(name + "|" + texture, key -> new class_1921(name, texture));
    }

    public static class_1921 method_23576(class_2960 texture) {
        return of("entity_solid", texture);
    }

    public static class_1921 method_23578(class_2960 texture) {
        return of("entity_cutout", texture);
    }

    public static class_1921 method_23580(class_2960 texture) {
        return of("entity_cutout_no_cull", texture);
    }

    public static class_1921 method_29379(class_2960 texture) {
        return of("item_entity_translucent_cull", texture);
    }

    @Override
    public String toString() {
        return name + "[" + texture + "]";
    }
}
