package wealth.wealth.races;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

import wealth.wealth.utils.RaceSyncPayload;

/**
 * Sets a player's race on the server and sends it to the clients in a RaceSyncPayload, so every
 * client knows the race of every player it sees.
 */
public final class RaceServerHooks {
    private RaceServerHooks() {}

    /**
     * Registers the syncs. It runs in the common initializer and registers server events only.
     */
    public static void init() {
        // Вход: новичок узнаёт расы всех, все узнают расу новичка
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 joined = handler.field_14140;
            for (class_3222 other : PlayerLookup.all(server)) {
                if (other != joined) ServerPlayNetworking.send(joined, payloadFor(other));
            }
            broadcast(joined);
        });

        // After a respawn the clients build a new entity for the player, so the race is sent again.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> broadcast(newPlayer));

        // A player who comes into view is a new entity on that client and needs the race too.
        EntityTrackingEvents.START_TRACKING.register((tracked, player) -> {
            if (tracked instanceof class_3222 sp) ServerPlayNetworking.send(player, payloadFor(sp));
        });
    }

    public static void setRace(class_3222 player, Race race) {
        ((RaceAccess) player).wealth$setRace(race);
        broadcast(player);
    }

    /**
     * Refuses, and changes nothing, when the player already has that race.
     */
    public static boolean setRaceStrict(class_3222 player, Race race) {
        if (((RaceAccess) player).wealth$getRace() == race) return false;
        setRace(player, race);
        return true;
    }

    /**
     * Every online player receives it, the subject included.
     */
    private static void broadcast(class_3222 player) {
        RaceSyncPayload payload = payloadFor(player);
        for (class_3222 target : PlayerLookup.all(player.method_5682())) {
            ServerPlayNetworking.send(target, payload);
        }
    }

    private static RaceSyncPayload payloadFor(class_3222 player) {
        // The race is read back from the player, so a null passed to setRace goes out as HUMAN.
        return new RaceSyncPayload(player.method_5667(), ((RaceAccess) player).wealth$getRace().ordinal());
    }
}
