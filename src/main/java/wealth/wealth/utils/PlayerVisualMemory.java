/*
 * Keeps, per player UUID, a gender string and a skin texture id in a concurrent map, so it can be
 * read and written from more than one thread. save reduces the gender to "male" or "female" and,
 * when no skin is given, picks the bundled default for that gender, so every stored record has
 * both fields non-null. Readers can get the whole record, one field, or a live view of all
 * entries.
 */
package wealth.wealth.utils;

import java.util.Collection;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2960;

public final class PlayerVisualMemory {
    public static final class_2960 MALE_SKIN = class_2960.method_60655("wealth", "textures/entity/benadam.png");
    public static final class_2960 FEMALE_SKIN = class_2960.method_60655("wealth", "textures/entity/eva.png");

    private static final Map<UUID, VisualData> MAP = new ConcurrentHashMap<>();

    private PlayerVisualMemory() {
    }

    public static void save(UUID uuid, String gender, class_2960 skinId) {
        // A null UUID is ignored rather than stored, because the concurrent map does not accept
        // null keys.
        if (uuid == null) return;

        String normalizedGender = normalizeGender(gender);
        class_2960 finalSkin = skinId != null ? skinId : defaultSkinForGender(normalizedGender);

        MAP.put(uuid, new VisualData(normalizedGender, finalSkin));
    }

    public static void remove(UUID uuid) {
        if (uuid != null) {
            MAP.remove(uuid);
        }
    }

    public static void clearAll() {
        MAP.clear();
    }

    public static boolean has(UUID uuid) {
        return uuid != null && MAP.containsKey(uuid);
    }

    public static VisualData get(UUID uuid) {
        if (uuid == null) return null;
        return MAP.get(uuid);
    }

    public static class_2960 getSkin(UUID uuid) {
        VisualData data = get(uuid);
        return data != null ? data.skinId() : null;
    }

    public static String getGender(UUID uuid) {
        VisualData data = get(uuid);
        // An unknown player yields an empty string, not a default gender, so callers can tell "not
        // set" apart from "male".
        return data != null ? data.gender() : "";
    }

    public static Collection<Map.Entry<UUID, VisualData>> getAll() {
        // This is a live view backed by the map, so later saves and removals can show up while it
        // is being iterated, without a ConcurrentModificationException.
        return MAP.entrySet();
    }

    public static String normalizeGender(String gender) {
        if (gender == null) return "male";

        // Example: " Female " becomes "female". Any other value, including an empty string, falls
        // back to "male".
        String value = gender.trim().toLowerCase();
        if (value.equals("female")) return "female";
        return "male";
    }

    public static class_2960 defaultSkinForGender(String gender) {
        // The check ignores case, so it also accepts gender text that has not been normalized.
        // Null or any other value gives MALE_SKIN.
        return "female".equalsIgnoreCase(gender) ? FEMALE_SKIN : MALE_SKIN;
    }

    public record VisualData(String gender, class_2960 skinId) {
    }
}
