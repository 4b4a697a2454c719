// Stand-in for Minecraft's MinecraftServer: three worlds, players, ops, user cache, game rules, save folder and a host driver.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.SocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerLoginConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2535;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3248;
import net.minecraft.class_3312;
import net.minecraft.class_3324;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_7157;
import net.minecraft.class_7225;

public class MinecraftServer {
    private final Path runDirectory;
    private final Path worldDirectory;
    private final boolean dedicated;
    private final class_1928 gameRules = new class_1928();
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager;
    private final class_3312 userCache = new class_3312();
    private class_2170 commandManager;
    private int ticks;

    public MinecraftServer(Path runDirectory, boolean dedicated) {
        this.runDirectory = runDirectory;
        this.worldDirectory = runDirectory.resolve("world");
        this.dedicated = dedicated;
        try {
            Files.createDirectories(worldDirectory);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        this.playerManager = new class_3324(this);
        worlds.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179));
        worlds.put(class_1937.field_25180, new class_3218(this, class_1937.field_25180));
        worlds.put(class_1937.field_25181, new class_3218(this, class_1937.field_25181));
    }

    // ---- stand-in host driver ----

    // Stand-in hook: makes the command manager (commands get registered), then fires SERVER_STARTING and SERVER_STARTED.
    public void start() {
        commandManager = new class_2170(dedicated ? class_2170.class_5364.field_25420 : class_2170.class_5364.field_25421, new class_7157() {
        });
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    // Stand-in hook: one server tick (START_SERVER_TICK, every world's tick, END_SERVER_TICK).
    public void tick() {
        // This supplier always answers true, whereas Minecraft's turns false once the tick's time
        // budget is spent.
        BooleanSupplier keepTicking = () -> true;
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        ticks++;
        for (class_3218 world : worlds.values()) {
            world.method_18765(keepTicking);
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    // Stand-in hook: a player logs in; returns the joined player, or null when a login listener disconnected them.
    public class_3222 connect(GameProfile profile, SocketAddress address) {
        class_2535 connection = new class_2535(address);
        class_3248 login = new class_3248(this, connection, profile);
        // The packet sender and login synchronizer are passed as null here, unlike Fabric, which
        // gives QUERY_START listeners real ones.
        ServerLoginConnectionEvents.QUERY_START.invoker().onLoginStart(login, this, null, null);
        if (login.disconnectReason != null) {
            return null;
        }
        userCache.method_14508(profile);
        class_3218 world = method_30002();
        class_3222 player = new class_3222(this, world, profile);
        class_3244 handler = new class_3244(this, connection, player);
        player.field_13987 = handler;
        class_2338 spawn = world.method_43126();
        player.method_5808(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, 0.0f, 0.0f);
        playerManager.addPlayer(player);
        world.method_8649(player);
        // Only JOIN fires here; Fabric also fires ServerPlayConnectionEvents.INIT for the new
        // handler before JOIN.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, ServerPlayNetworking.getSender(player), this);
        return player;
    }

    // Stand-in hook: a player leaves (DISCONNECT, then out of the player list and their world).
    public void disconnect(class_3222 player) {
        if (!playerManager.method_14571().contains(player)) {
            return;
        }
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, this);
        playerManager.method_14611(player);
        player.method_51469().onEntityRemoved(player);
    }

    // Stand-in hook: SERVER_STOPPING, every player disconnected, SERVER_STOPPED.
    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        for (class_3222 player : new ArrayList<>(playerManager.method_14571())) {
            disconnect(player);
        }
        // The worlds are not saved during stop in this stub, unlike Minecraft, which saves them
        // before SERVER_STOPPED.
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }

    // ---- game API ----

    // Tasks run at once (there is one thread).
    public void execute(Runnable task) {
        task.run();
    }

    public boolean method_3816() {
        return dedicated;
    }

    public boolean method_3724() {
        return !dedicated;
    }

    public int method_3780() {
        return ticks;
    }

    public Path method_3831() {
        return runDirectory;
    }

    public Path method_27050(class_5218 path) {
        return worldDirectory.resolve(path.method_27423()).normalize();
    }

    // Null until start().
    public class_2170 method_3734() {
        return commandManager;
    }

    public class_2168 method_3739() {
        return new class_2168(this);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_3312 method_3793() {
        return userCache;
    }

    public class_1928 method_3767() {
        return gameRules;
    }

    public class_7225.class_7874 method_30611() {
        return class_7225.class_7874.REGISTRIES;
    }

    public class_3218 method_30002() {
        return worlds.get(class_1937.field_25179);
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public Iterable<class_3218> method_3738() {
        return worlds.values();
    }

    // Operators get level 4, everyone else 0.
    public int method_3835(GameProfile profile) {
        // Minecraft takes an operator's level from their operator entry, which can be lower than
        // 4, rather than this fixed value.
        return playerManager.method_14569(profile) ? 4 : 0;
    }
}
