/*
 * Caches up to four downloaded skin textures per player (human, elf, amphibian player, amphibian
 * model), filled asynchronously through WebSkinDownloader. ensureLoaded starts a download only
 * when none is cached, none is marked in flight and any retry wait has passed. A failed or empty
 * result sets a retry time 30 seconds ahead. Getters return null until a download succeeds, so
 * callers need another skin to fall back on. clear and clearAll wipe all three structures, which
 * also resets the retry wait.
 */
package wealth.wealth.utils;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2960;
import net.minecraft.class_742;

public final class PlayerWebSkinMemory {
    private static final Map<UUID, WebSkins> SKINS = new ConcurrentHashMap<>();
    /**
     * UUIDs with a download in flight. This stops a second download from starting for the same
     * player.
     */
    private static final Set<UUID> LOADING = ConcurrentHashMap.newKeySet();
    /**
     * Earliest time, in epoch milliseconds, at which a failed UUID may be tried again. If no entry
     * exists, the default of 0 allows a try at once.
     */
    private static final Map<UUID, Long> NEXT_RETRY = new ConcurrentHashMap<>();

    private static final long RETRY_DELAY_MS = 30_000L;

    private PlayerWebSkinMemory() {
    }

    public static void ensureLoaded(class_742 player) {
        if (player == null) {
            return;
        }

        UUID uuid = player.method_5667();

        if (SKINS.containsKey(uuid)) {
            return;
        }

        if (LOADING.contains(uuid)) {
            return;
        }

        long now = System.currentTimeMillis();
        long nextRetry = NEXT_RETRY.getOrDefault(uuid, 0L);

        // Example: a failure at 1_000_000 stores 1_030_000. A call at 1_020_000 returns here, and
        // a call at 1_030_000 goes on.
        if (now < nextRetry) {
            return;
        }

        String gameName = player.method_5477().getString();
        // A blank name returns without touching LOADING or NEXT_RETRY, so the name is checked
        // again on every call.
        if (gameName == null || gameName.isBlank()) {
            return;
        }

        LOADING.add(uuid);

        WebSkinDownloader.load(uuid, gameName).whenComplete((skins, throwable) -> {
            // The in-flight mark is removed first on every completion, success or failure, so
            // later calls are not blocked.
            LOADING.remove(uuid);

            // A record with all four textures null counts as a failure too: nothing is cached and
            // the 30-second wait applies.
            if (throwable != null || skins == null || skins.isEmpty()) {
                NEXT_RETRY.put(uuid, System.currentTimeMillis() + RETRY_DELAY_MS);
                System.out.println("[Wealth Web Skins] Не удалось загрузить скины для " + gameName);
                return;
            }

            // Once cached, ensureLoaded returns at once for this UUID until clear removes the
            // entry.
            SKINS.put(uuid, skins);
            System.out.println("[Wealth Web Skins] Загружены скины для " + gameName + " uuid=" + uuid);
        });
    }

    public static class_2960 getHumanSkin(UUID uuid) {
        WebSkins skins = SKINS.get(uuid);
        return skins == null ? null : skins.human();
    }

    public static class_2960 getElfSkin(UUID uuid) {
        WebSkins skins = SKINS.get(uuid);
        return skins == null ? null : skins.elf();
    }

    public static class_2960 getAmphibianPlayerSkin(UUID uuid) {
        WebSkins skins = SKINS.get(uuid);
        return skins == null ? null : skins.amphibianPlayer();
    }

    public static class_2960 getAmphibianModelSkin(UUID uuid) {
        WebSkins skins = SKINS.get(uuid);
        return skins == null ? null : skins.amphibianModel();
    }

    public static void clear(UUID uuid) {
        SKINS.remove(uuid);
        LOADING.remove(uuid);
        NEXT_RETRY.remove(uuid);
    }

    public static void clearAll() {
        SKINS.clear();
        LOADING.clear();
        NEXT_RETRY.clear();
    }

    public record WebSkins(
            class_2960 human,
            class_2960 elf,
            class_2960 amphibianPlayer,
            class_2960 amphibianModel
    ) {
        /**
         * True only when all four textures are missing. A record with any one texture present is
         * cached.
         */
        public boolean isEmpty() {
            return human == null
                    && elf == null
                    && amphibianPlayer == null
                    && amphibianModel == null;
        }
    }
}
