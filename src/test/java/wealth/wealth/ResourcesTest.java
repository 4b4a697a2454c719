/*
 * Checks the shipped resources against the code. It reads every Java source under src/main/java as
 * text, collects the translation keys it names with regular expressions, adds the keys implied by
 * each wealth-namespace item, block, entity and effect in the registries, and compares that set
 * with the keys of en_us.json. It then matches wealth sound events with sounds.json and looks for
 * each listed .ogg file. Finally, the models loaded by name in the source plus the GeoItem items
 * must be exactly the seven listed; GeoItem models must have the parent builtin/entity, and the
 * others must point at an existing texture.
 */
package wealth.wealth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.class_1747;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.animatable.GeoItem;

/** Every translation key, sound event and model id the mod names is shipped, and nothing more. */
class ResourcesTest {
    @Test
    void theJarHoldsWhatTheCodeNames() throws IOException {
        Host.init();
        String src;
        // The path is relative to the test working folder, two levels below the folder that holds
        // src.
        try (Stream<Path> files = Files.walk(Path.of("../../src/main/java"))) {
            src = files.filter(f -> f.toString().endsWith(".java")).map(ResourcesTest::read).collect(Collectors.joining("\n"));
        }
        // Literal keys, and the Helsing lines HelsingLines builds as K + "...".
        Set<String> keys = new TreeSet<>(all(src, "\"((?:item|msg|tooltip)\\.wealth\\.[\\w.]*\\w|itemGroup\\.\\w+|key\\.(?:wealth|category)\\.\\w+)\""));
        // Takes the alphabetically first value of a String K = "..." declaration as the prefix;
        // next() throws NoSuchElementException when the source has none.
        String helsing = all(src, "String K = \"([\\w.]+)\"").iterator().next();
        // Each K + "suffix" literal yields prefix + suffix, so a prefix "a.b." with "c" gives
        // "a.b.c".
        all(src, "K \\+ \"([\\w.]+)\"").forEach(k -> keys.add(helsing + k));
        // Names the registrations imply; a block item is named by its block.
        class_7923.field_41178.forEach(i -> ours(class_7923.field_41178, i, "item",
                i instanceof class_1747 b ? b.method_7711().method_9539() : i.method_7876(), keys));
        // Blocks use their own translation key; entities and effects pass null, so ours() builds
        // entity.wealth.<path> or effect.wealth.<path>.
        class_7923.field_41175.forEach(b -> ours(class_7923.field_41175, b, "block", b.method_9539(), keys));
        class_7923.field_41177.forEach(e -> ours(class_7923.field_41177, e, "entity", null, keys));
        class_7923.field_41174.forEach(e -> ours(class_7923.field_41174, e, "effect", null, keys));
        // Set equality means an unused key in en_us.json fails the test just as a missing one
        // does.
        assertEquals(keys, new TreeSet<>(json("assets/wealth/lang/en_us.json").keySet()));

        Set<String> sounds = new TreeSet<>();
        // Only wealth-namespace sound ids count, by path, so the keys of sounds.json are written
        // without the namespace.
        class_7923.field_41172.forEach(s -> { if (s.method_14833().method_12836().equals("wealth")) sounds.add(s.method_14833().method_12832()); });
        JsonObject soundsJson = json("assets/wealth/sounds.json");
        assertEquals(sounds, soundsJson.keySet());
        // Each sound entry may be a plain string or an object with a name; the first seven
        // characters, the wealth: prefix, are cut off before looking under sounds/.
        soundsJson.entrySet().forEach(e -> e.getValue().getAsJsonObject().getAsJsonArray("sounds").forEach(s -> {
            String name = (s.isJsonObject() ? s.getAsJsonObject().get("name") : s).getAsString();
            assertNotNull(resource("assets/wealth/sounds/" + name.substring("wealth:".length()) + ".ogg"), name);
        }));

        // Model ids loaded by name in the source, matched on the exact call text with the wealth
        // namespace.
        Set<String> models = all(src, "class_1091\\.method_61078\\(class_2960\\.method_60655\\(\"wealth\", \"(\\w+)\"\\)");
        class_7923.field_41178.forEach(i -> { if (i instanceof GeoItem) models.add(class_7923.field_41178.method_10221(i).method_12832()); });
        assertEquals(Set.of("reality_vision", "cigarettefarmercap3d", "gravehalloween_block", "gravehalloween_item",
                "flowerpumpkin_block", "flowerpumpkin_item", "ice_sword"), models);
        for (String m : models) {
            JsonObject model = json("assets/wealth/models/item/" + m + ".json");
            // Looks the model id up as an item; for a GeoItem the model must have the parent
            // builtin/entity, and otherwise its layer0 texture must exist as a png.
            if (class_7923.field_41178.method_10223(class_2960.method_60655("wealth", m)) instanceof GeoItem) {
                assertEquals("builtin/entity", model.get("parent").getAsString());
            } else {
                String tex = model.getAsJsonObject("textures").get("layer0").getAsString();
                assertNotNull(resource("assets/wealth/textures/" + tex.substring("wealth:".length()) + ".png"), tex);
            }
        }
    }

    /**
     * Adds a key only for entries in the wealth namespace: the given key, or kind.wealth.<path>
     * when key is null, so an entity wealth:x gives entity.wealth.x.
     */
    private static <T> void ours(class_2378<T> registry, T entry, String kind, String key, Set<String> keys) {
        class_2960 id = registry.method_10221(entry);
        if (id.method_12836().equals("wealth")) keys.add(key != null ? key : kind + ".wealth." + id.method_12832());
    }

    /**
     * Group 1 of every match, without duplicates and in sorted order; empty when nothing matches.
     */
    private static Set<String> all(String text, String regex) {
        Set<String> found = new TreeSet<>();
        Matcher m = Pattern.compile(regex).matcher(text);
        while (m.find()) found.add(m.group(1));
        return found;
    }

    /**
     * Null when the path is not on the test class path; the callers turn that into an assertion
     * failure with the path as its message.
     */
    private static InputStream resource(String path) {
        return ResourcesTest.class.getClassLoader().getResourceAsStream(path);
    }

    /**
     * Fails the test when the resource is missing; the stream is closed after parsing.
     */
    private static JsonObject json(String path) throws IOException {
        try (InputStream in = resource(path)) {
            assertNotNull(in, path);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * Wraps the checked IOException so the method can be used inside the stream's map.
     */
    private static String read(Path file) {
        try {
            return Files.readString(file);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
