// Stand-in for Minecraft's UserCache (class_3312): profiles of players seen, by UUID and by name.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

public class class_3312 {
    private final Map<UUID, GameProfile> byId = new HashMap<>();
    private final Map<String, GameProfile> byName = new HashMap<>();

    /**
     * Kept in memory only, unlike Minecraft's cache, which also saves entries to its file and lets
     * them expire.
     */
    public void method_14508(GameProfile profile) {
        GameProfile previous = byId.put(profile.getId(), profile);
        if (previous != null) {
            byName.remove(previous.getName().toLowerCase(Locale.ROOT));
        }
        byName.put(profile.getName().toLowerCase(Locale.ROOT), profile);
    }

    public Optional<GameProfile> method_14512(UUID uuid) {
        return Optional.ofNullable(byId.get(uuid));
    }

    public Optional<GameProfile> method_14515(String name) {
        return Optional.ofNullable(byName.get(name.toLowerCase(Locale.ROOT)));
    }
}
