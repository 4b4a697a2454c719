// Stand-in for Minecraft's PlayerManager (class_3324): the online players and the operator list.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    // Copy-on-write: loops over the player list may kick (remove) players while iterating.
    private final List<class_3222> players = new CopyOnWriteArrayList<>();
    private final Set<UUID> operators = new HashSet<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    // Stand-in hook: the server adds a player that finished logging in.
    public void addPlayer(class_3222 player) {
        players.add(player);
    }

    /**
     * Only drops the player from the list, unlike Minecraft, which also saves their data and
     * removes them from the world.
     */
    public void method_14611(class_3222 player) {
        players.remove(player);
    }

    public List<class_3222> method_14571() {
        return Collections.unmodifiableList(players);
    }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 player : players) {
            if (player.method_5667().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    public class_3222 method_14566(String name) {
        for (class_3222 player : players) {
            if (player.method_7334().getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    public void method_43514(class_2561 message, boolean overlay) {
        for (class_3222 player : players) {
            player.method_7353(message, overlay);
        }
    }

    /**
     * Held in memory only, unlike Minecraft, which also saves the operator list.
     */
    public void method_14582(GameProfile profile) {
        operators.add(profile.getId());
    }

    public boolean method_14569(GameProfile profile) {
        return operators.contains(profile.getId());
    }
}
