package wealth.wealth.races;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

import wealth.wealth.utils.MoistureSyncPayload;

/**
 * Moisture of amphibian players. Moisture is the vanilla air value, which vanilla no longer changes
 * for amphibians: it dries out on land and refills in water, the reverse of breath.
 */
public final class AmphibianLogic {
    private AmphibianLogic() {}

    /**
     * Air lost per tick on dry land; a full 300 lasts 15 s.
     */
    private static final int DRY_PER_TICK = 1;

    /**
     * Air regained per tick in water.
     */
    private static final int WET_PER_TICK = 4;

    /**
     * Last value sent to each player entity. A new entity (join or respawn) has no entry and is
     * sent its value on the next tick.
     */
    private static final Map<class_3222, Integer> LAST_SENT = new WeakHashMap<>();

    /**
     * Runs every tick for every server player; only amphibians are changed.
     */
    public static void tick(class_3222 p) {
        if (((RaceAccess) p).wealth$getRace() != Race.AMPHIBIAN) return;

        int maxAir = p.method_5748();
        int air = p.method_5669();
        // Суша: не под водой и не в воде (как в штрафе скорости)
        boolean onDryLand = !p.method_5869() && !p.method_5799();

        int next = onDryLand
                ? Math.max(0, air - DRY_PER_TICK)
                : Math.min(maxAir, air + WET_PER_TICK);
        if (next != air) p.method_5855(next);

        sync(p);
    }

    /**
     * After a death respawn the amphibian starts with no moisture.
     */
    public static void resetOnRespawn(class_3222 p) {
        p.method_5855(0);
        sync(p);
    }

    /**
     * Adds amount to the air, capped at the maximum air.
     */
    public static void addMoisture(class_3222 p, int amount) {
        p.method_5855(Math.min(p.method_5748(), p.method_5669() + amount));
        sync(p);
    }

    /**
     * Sends the player's air to that player only, and only when it differs from the last value
     * sent.
     */
    private static void sync(class_3222 p) {
        int air = p.method_5669();
        Integer last = LAST_SENT.get(p);
        if (last != null && last == air) return;
        LAST_SENT.put(p, air);
        ServerPlayNetworking.send(p, new MoistureSyncPayload(p.method_5667(), air));
    }
}
