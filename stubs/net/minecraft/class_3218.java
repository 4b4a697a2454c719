// Stand-in for Minecraft's ServerWorld (class_3218): a server world with its server, persistent states, weather and ticking.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5425 {
    private final MinecraftServer server;
    private final class_26 persistentStateManager = new class_26();
    private final class_4153 pointOfInterestStorage = new class_4153(this);
    private boolean raining;
    private boolean thundering;

    public class_3218(MinecraftServer server, class_5321<class_1937> registryKey) {
        super(registryKey, false, server.method_3767());
        this.server = server;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    public class_26 method_17983() {
        return persistentStateManager;
    }

    public class_4153 method_19494() {
        return pointOfInterestStorage;
    }

    public void method_29199(long timeOfDay) {
        setTimeOfDay(timeOfDay);
    }

    public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering) {
        // The two durations are dropped, while the game stores them as the weather's remaining
        // times.
        this.raining = raining;
        this.thundering = thundering;
    }

    public boolean method_8419() {
        return raining;
    }

    public boolean method_8546() {
        return thundering;
    }

    // Particles are not shown; the result is how many players are near enough to see them (32 blocks).
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count,
            double deltaX, double deltaY, double deltaZ, double speed) {
        int seen = 0;
        for (class_3222 player : method_18456()) {
            double dx = player.method_23317() - x;
            double dy = player.method_23318() - y;
            double dz = player.method_23321() - z;
            if (dx * dx + dy * dy + dz * dz < 32.0 * 32.0) {
                seen++;
            }
        }
        return seen;
    }

    @Override
    public List<class_3222> method_18456() {
        // This builds a fresh list on each call, while the game returns its live player list, so
        // this copy does not follow players joining or leaving and adding to it does not change
        // the world.
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : entities()) {
            if (entity instanceof class_3222 player) {
                players.add(player);
            }
        }
        return players;
    }

    public class_1297 method_14190(UUID uuid) {
        for (class_1297 entity : entities()) {
            if (entity.method_5667().equals(uuid)) {
                return entity;
            }
        }
        return null;
    }

    public <T extends class_1297> List<? extends T> method_18198(class_5575<class_1297, T> filter, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities()) {
            T typed = filter.method_31796(entity);
            if (typed != null && predicate.test(typed)) {
                found.add(typed);
            }
        }
        return found;
    }

    public <T extends class_1297> List<? extends T> method_18023(class_5575<class_1297, T> filter, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities()) {
            T typed = filter.method_31796(entity);
            if (typed != null && entity.method_5829().method_994(box) && predicate.test(typed)) {
                found.add(typed);
            }
        }
        return found;
    }

    @Override
    protected void onEntityAdded(class_1297 entity) {
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
    }

    @Override
    protected void onEntityUnloaded(class_1297 entity) {
        ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, this);
    }

    // One world tick, as the server runs it: START_WORLD_TICK, clock and entities, END_WORLD_TICK.
    public void method_18765(BooleanSupplier shouldKeepTicking) {
        ServerTickEvents.START_WORLD_TICK.invoker().onStartTick(this);
        tickTimeAndEntities();
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }
}
