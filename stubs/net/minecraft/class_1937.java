// Stand-in for Minecraft's World (class_1937): block states, block entities and entities by position, time, random, rules.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.server.MinecraftServer;

/**
 * Keeps blocks in maps instead of loaded chunks, with no lighting, weather or scheduled ticks as
 * Minecraft's World has.
 */
public abstract class class_1937 implements class_1924 {
    private static final class_5321<class_2378<class_1937>> DIMENSION = class_5321.method_29180(class_2960.method_60655("minecraft", "dimension"));
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(DIMENSION, class_2960.method_60655("minecraft", "overworld"));
    public static final class_5321<class_1937> field_25180 = class_5321.method_29179(DIMENSION, class_2960.method_60655("minecraft", "the_nether"));
    public static final class_5321<class_1937> field_25181 = class_5321.method_29179(DIMENSION, class_2960.method_60655("minecraft", "the_end"));

    public final boolean field_9236;
    public final class_5819 field_9229 = class_5819.method_43047();

    private final class_5321<class_1937> registryKey;
    private final class_1928 gameRules;
    private final class_2784 worldBorder = new class_2784();
    private final int bottomY;
    private final int height;
    // Only non-air states are stored; positions are copied, so callers' objects are never kept.
    private final Map<class_2338, class_2680> blockStates = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private class_2338 spawnPos = new class_2338(0, 64, 0);
    private long time;
    private long timeOfDay;
    private class_8109 damageSources;

    protected class_1937(class_5321<class_1937> registryKey, boolean isClient) {
        this(registryKey, isClient, new class_1928());
    }

    protected class_1937(class_5321<class_1937> registryKey, boolean isClient, class_1928 gameRules) {
        this.registryKey = registryKey;
        this.field_9236 = isClient;
        this.gameRules = gameRules;
        // Height follows the key, not a dimension type as in Minecraft, so custom dimensions get 0
        // to 256.
        boolean overworld = field_25179.equals(registryKey);
        this.bottomY = overworld ? -64 : 0;
        this.height = overworld ? 384 : 256;
    }

    public class_5321<class_1937> method_27983() {
        return registryKey;
    }

    public boolean method_8608() {
        return field_9236;
    }

    public MinecraftServer method_8503() {
        return null;
    }

    public class_1928 method_8450() {
        return gameRules;
    }

    public class_2784 method_8621() {
        return worldBorder;
    }

    public class_7225.class_7874 method_30349() {
        return class_7225.class_7874.REGISTRIES;
    }

    public class_8109 method_48963() {
        if (damageSources == null) {
            damageSources = new class_8109();
        }
        return damageSources;
    }

    public class_5819 method_8409() {
        return field_9229;
    }

    public long method_8510() {
        return time;
    }

    public long method_8532() {
        return timeOfDay;
    }

    protected void setTimeOfDay(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    // Night is 13000..22999 of the day cycle.
    public boolean method_23886() {
        // Minecraft judges night by sky darkness, which weather shifts; here only the clock
        // counts.
        long t = Math.floorMod(timeOfDay, 24000L);
        return t >= 13000L && t < 23000L;
    }

    public int method_31607() {
        return bottomY;
    }

    public int method_31600() {
        return bottomY + height;
    }

    public class_2338 method_43126() {
        return spawnPos;
    }

    public void method_8554(class_2338 pos, float angle) {
        // The angle is dropped; Minecraft stores it with the spawn position.
        this.spawnPos = copy(pos);
    }

    // ---- blocks ----

    private static class_2338 copy(class_2338 pos) {
        return new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    private boolean outOfHeightLimit(class_2338 pos) {
        return pos.method_10264() < method_31607() || pos.method_10264() >= method_31600();
    }

    // Every non-air state by position (read-only), for the point of interest storage.
    Map<class_2338, class_2680> blockStates() {
        return Collections.unmodifiableMap(blockStates);
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blockStates.get(pos);
        // Outside the height limit Minecraft gives void air; here it reads like any unset
        // position.
        return state != null ? state : class_2246.field_10124.method_9564();
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    // Flags only control neighbour updates and client sync, which are not modelled.
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (outOfHeightLimit(pos)) {
            return false;
        }
        class_2338 key = copy(pos);
        class_2680 old = method_8320(key);
        if (old == state) {
            return false;
        }
        if (state.method_26215()) {
            blockStates.remove(key);
        } else {
            blockStates.put(key, state);
        }
        // No onStateReplaced or onBlockAdded callbacks run, unlike Minecraft's chunk update.
        class_2586 blockEntity = blockEntities.get(key);
        if (blockEntity != null) {
            if (old.method_26204() != state.method_26204() || !blockEntity.method_11017().method_20526(state)) {
                method_8544(key);
            } else {
                blockEntity.method_31664(state);
            }
        }
        if (!blockEntities.containsKey(key) && state.method_26204() instanceof class_2343 provider) {
            class_2586 created = provider.method_10123(key, state);
            if (created != null) {
                created.method_31662(this);
                blockEntities.put(key, created);
            }
        }
        return true;
    }

    // Drops are not modelled (no loot tables); the block just becomes air.
    public boolean method_22352(class_2338 pos, boolean drop) {
        if (method_8320(pos).method_26215()) {
            return false;
        }
        // Minecraft leaves any fluid the block held; here the block always becomes field_10124's
        // default state.
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public void method_8544(class_2338 pos) {
        class_2586 removed = blockEntities.remove(pos);
        if (removed != null) {
            // Minecraft marks a removed block entity and keeps its world; here the world is
            // cleared.
            removed.method_31662(null);
        }
    }

    // Renderers and client sync are not modelled.
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }

    public Stream<class_2680> method_29556(class_238 box) {
        int minX = (int) Math.floor(box.field_1323);
        int maxX = (int) Math.ceil(box.field_1320);
        int minY = (int) Math.floor(box.field_1322);
        int maxY = (int) Math.ceil(box.field_1325);
        int minZ = (int) Math.floor(box.field_1321);
        int maxZ = (int) Math.ceil(box.field_1324);
        List<class_2680> states = new ArrayList<>();
        // Each axis stops below ceil(max), so max 2.0 ends at 1; Minecraft includes floor(max), so
        // 2.
        for (int x = minX; x < maxX; x++) {
            for (int y = minY; y < maxY; y++) {
                for (int z = minZ; z < maxZ; z++) {
                    states.add(method_8320(new class_2338(x, y, z)));
                }
            }
        }
        return states.stream();
    }

    // The first y above the highest block the heightmap type counts, or the bottom of the world.
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        for (int y = method_31600() - 1; y >= method_31607(); y--) {
            if (type.counts(method_8320(new class_2338(x, y, z)))) {
                return y + 1;
            }
        }
        return method_31607();
    }

    // ---- sounds (not played) ----

    public void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    public void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    // ---- entities ----

    public boolean method_8649(class_1297 entity) {
        for (class_1297 present : entities) {
            if (present == entity || present.method_5667().equals(entity.method_5667())) {
                return false;
            }
        }
        entity.method_51502(this);
        entities.add(entity);
        onEntityAdded(entity);
        return true;
    }

    // Stand-in hook: entities call this when they are removed (killed, discarded, changed dimension, disconnected).
    public void onEntityRemoved(class_1297 entity) {
        if (entities.remove(entity)) {
            onEntityUnloaded(entity);
        }
    }

    protected void onEntityAdded(class_1297 entity) {
    }

    protected void onEntityUnloaded(class_1297 entity) {
    }

    // A snapshot, so callers may remove entities while iterating.
    protected List<class_1297> entities() {
        return new ArrayList<>(entities);
    }

    public class_1297 method_8469(int id) {
        for (class_1297 entity : entities) {
            if (entity.method_5628() == id) {
                return entity;
            }
        }
        return null;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && entity.method_5829().method_994(box)) {
                T typed = type.cast(entity);
                if (predicate.test(typed)) {
                    found.add(typed);
                }
            }
        }
        return found;
    }

    public List<? extends class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity instanceof class_1657 player) {
                players.add(player);
            }
        }
        return players;
    }

    // Nearest player within maxDistance of the entity (a negative distance means any distance).
    public class_1657 method_18460(class_1297 entity, double maxDistance) {
        class_1657 closest = null;
        double best = -1.0;
        // Spectators count here; Minecraft's version skips them.
        for (class_1657 player : method_18456()) {
            double distance = player.method_5858(entity);
            if ((maxDistance < 0.0 || distance < maxDistance * maxDistance) && (best < 0.0 || distance < best)) {
                closest = player;
                best = distance;
            }
        }
        return closest;
    }

    // Advances the world clock and ticks every entity still in this world.
    protected void tickTimeAndEntities() {
        time++;
        // The day always advances; Minecraft stops it when the daylight cycle rule is off.
        timeOfDay++;
        for (class_1297 entity : entities()) {
            if (!entity.method_31481() && entity.method_37908() == this) {
                // Riding entities tick here too; Minecraft ticks them through their vehicle.
                entity.method_5773();
            }
        }
    }

    // ExplosionSourceType: only named as a createExplosion parameter.
    public enum class_7867 {
    }
}
