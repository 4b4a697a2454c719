/*
 * Picks a random translatable message for each stage of the Helsing event, choosing one key among
 * several numbered variants with the world's random source. Each method builds its key list from
 * the shared prefix K and returns translatable text for the chosen key.
 */
package wealth.wealth.utils.halloween;

import net.minecraft.class_2561;
import net.minecraft.class_3218;

public final class HelsingLines {
    private HelsingLines() {}
    /**
     * Shared prefix, so K + "death.3" becomes "msg.wealth.helsing.death.3"; every variant key must
     * exist in the language files under this prefix.
     */
    private static final String K = "msg.wealth.helsing.";
    /**
     * Draws an index bounded by keys.length, giving each key an equal chance; callers must pass at
     * least one key.
     */
    private static String pick(class_3218 w, String... keys) {
        return keys[w.field_9229.method_43048(keys.length)];
    }
    /**
     * The only method whose translation receives an argument, the seconds value, which the
     * translated string can show.
     */
    public static class_2561 window(class_3218 world, int seconds) {
        String key = pick(world,
                K + "window.1", K + "window.2", K + "window.3", K + "window.4", K + "window.5");
        return class_2561.method_43469(key, seconds);
    }
    public static class_2561 summonFirst(class_3218 world) {
        String key = pick(world,
                K + "summon.first.1", K + "summon.first.2", K + "summon.first.3", K + "summon.first.4");
        return class_2561.method_43471(key);
    }
    public static class_2561 summonBound(class_3218 world) {
        String key = pick(world,
                K + "summon.bound.1", K + "summon.bound.2", K + "summon.bound.3");
        return class_2561.method_43471(key);
    }
    public static class_2561 failKey(class_3218 world) {
        String key = pick(world,
                K + "fail.key.1", K + "fail.key.2", K + "fail.key.3");
        return class_2561.method_43471(key);
    }
    public static class_2561 disperse(class_3218 world) {
        String key = pick(world,
                K + "disperse.1", K + "disperse.2", K + "disperse.3", K + "disperse.4");
        return class_2561.method_43471(key);
    }
    public static class_2561 death(class_3218 world) {
        String key = pick(world,
                K + "death.1", K + "death.2", K + "death.3", K + "death.4");
        return class_2561.method_43471(key);
    }
    /**
     * Sixteen variants, each picked with a chance of 1/16.
     */
    public static class_2561 interactIdle(class_3218 world) {
        String key = pick(world,
                K + "interact.idle.1", K + "interact.idle.2", K + "interact.idle.3", K + "interact.idle.4",
                K + "interact.idle.5", K + "interact.idle.6", K + "interact.idle.7", K + "interact.idle.8",
                K + "interact.idle.9", K + "interact.idle.10", K + "interact.idle.11", K + "interact.idle.12",
                K + "interact.idle.13", K + "interact.idle.14", K + "interact.idle.15", K + "interact.idle.16");
        return class_2561.method_43471(key);
    }
}
