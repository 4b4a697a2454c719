/*
 * Stores land claims keyed by dimension and chunk, one checkpoint per owner, and each player's
 * preferred home owner as one persistent world record. Lookups read the three maps directly, while
 * each mutator except the raw map from all() calls the inherited method_80 after changing a map.
 * method_75 writes the maps into three NBT sections ("Claims", "Checkpoints", "PreferredHomes")
 * and createFromNbt reads the same tag names back into a fresh instance. The static get fetches
 * the single shared instance from the overworld's state manager under SAVE_ID, so every dimension
 * sees the same data.
 */
package wealth.wealth.utils.claim;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_26;
import net.minecraft.class_3218;
import net.minecraft.class_4284;
import net.minecraft.class_5321;
import net.minecraft.class_7225;

public class ClaimsState extends class_18 {
    /**
     * Returns null when the player has no preference stored.
     */
    public UUID getPreferredHomeOwner(UUID player) {
        return preferredHomeOwner.get(player);
    }

    /**
     * A null owner removes the entry instead of storing null, so getPreferredHomeOwner returns
     * null in both cases; method_80 is called even if nothing was stored before.
     */
    public void setPreferredHomeOwner(UUID player, UUID ownerOrNull) {
        if (ownerOrNull == null) preferredHomeOwner.remove(player);
        else                     preferredHomeOwner.put(player, ownerOrNull);
        method_80();
    }

    /**
     * Binds the no-argument constructor for a new state and createFromNbt for loading saved data.
     */
    public static final class_18.class_8645<ClaimsState> TYPE = new class_18.class_8645<>(
            ClaimsState::new,
            ClaimsState::createFromNbt,
            class_4284.field_19212
    );

    /**
     * Keys come from key() and are also written verbatim as the NBT compound keys, so changing the
     * key format would leave previously saved claims unreachable by get and put.
     */
    private final Map<String, Claim> claims = new HashMap<>();
    /**
     * The dimension is kept as its id string rather than a registry key, which is what
     * isCheckpointOnChunk compares against and what is saved as "Dim".
     */
    public static class Checkpoint { public String dimId; public class_2338 pos; public Checkpoint(){} public Checkpoint(String d, class_2338 p){dimId=d;pos=p;} }
    /**
     * One checkpoint per owner; setCheckpoint overwrites any earlier one.
     */
    private final Map<UUID, Checkpoint> checkpoints = new HashMap<>();
    /**
     * Maps a player UUID to the UUID of the claim owner they prefer as home.
     */
    private final Map<UUID, UUID> preferredHomeOwner = new HashMap<>();

    // Claims are keyed by "<dimension id>|<packed chunk position>"
    private static String key(class_5321<class_1937> dim, class_1923 pos) {
        return dim.method_29177().toString() + "|" + pos.method_8324();
    }

    public Claim get(class_5321<class_1937> dim, class_1923 pos) { return claims.get(key(dim, pos)); }
    /**
     * Converts the block position to its chunk and uses the world's own dimension key.
     */
    public Claim getAt(class_3218 world, class_2338 pos) { return get(world.method_27983(), new class_1923(pos)); }
    /**
     * Scans every claim; claims with a null owner are never counted, and a null owner argument
     * throws.
     */
    public int countOwned(UUID owner) {
        int n = 0; for (Claim c : claims.values()) if (owner.equals(c.owner)) n++; return n;
    }

    /**
     * True only when the owner has a checkpoint, it is in the same dimension, and its block lies
     * in the given chunk; for example a checkpoint at block x=35, z=-1 sits in chunk (2, -1),
     * since each coordinate is shifted right by 4.
     */
    public boolean isCheckpointOnChunk(UUID owner, class_5321<class_1937> dim, class_1923 pos) {
        Checkpoint cp = getCheckpoint(owner);
        if (cp == null) return false;
        if (!cp.dimId.equals(dim.method_29177().toString())) return false;
        class_1923 checkpointChunk = new class_1923(cp.pos);
        return checkpointChunk.equals(pos);
    }

    /**
     * Replaces any claim already stored for that chunk.
     */
    public void put(class_5321<class_1937> dim, class_1923 pos, Claim claim) { claims.put(key(dim, pos), claim); method_80(); }
    public void remove(class_5321<class_1937> dim, class_1923 pos) { claims.remove(key(dim, pos)); method_80(); }
    /**
     * Returns the live map, so edits made through it skip method_80.
     */
    public Map<String, Claim> all() { return claims; }

    public void setCheckpoint(UUID owner, class_5321<class_1937> dim, class_2338 pos) {
        checkpoints.put(owner, new Checkpoint(dim.method_29177().toString(), pos));
        method_80();
    }
    public Checkpoint getCheckpoint(UUID owner) { return checkpoints.get(owner); }
    /**
     * Calls method_80 only when a checkpoint actually existed.
     */
    public void clearCheckpoint(UUID owner) { if (checkpoints.remove(owner) != null) method_80(); }

    public void clearPreferredFor(UUID player) { setPreferredHomeOwner(player, null); }
    /**
     * Removes every preference that points at this owner; the explicit iterator is needed because
     * removing from the map inside a for-each loop would throw ConcurrentModificationException.
     */
    public void clearPreferredByOwner(UUID owner) {
        boolean dirty = false;
        Iterator<Map.Entry<UUID, UUID>> it = preferredHomeOwner.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, UUID> e = it.next();
            if (owner.equals(e.getValue())) { it.remove(); dirty = true; }
        }
        if (dirty) method_80();
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        class_2487 map = new class_2487();
        for (var e : claims.entrySet()) {
            class_2487 c = new class_2487();
            Claim cl = e.getValue();
            // Claims without an owner get no "Owner" tag, which createFromNbt checks for before
            // reading.
            if (cl.owner != null) c.method_25927("Owner", cl.owner);

            // Each permission entry becomes its own compound of player UUID ("Id") and int bit set
            // ("Perms").
            class_2499 li = new class_2499();
            for (var pe : cl.perms.entrySet()) {
                class_2487 p = new class_2487();
                p.method_25927("Id", pe.getKey());
                p.method_10569("Perms", pe.getValue());
                li.add(p);
            }
            c.method_10566("Perms", li);
            map.method_10566(e.getKey(), c);
        }
        nbt.method_10566("Claims", map);

        class_2499 cps = new class_2499();
        for (var e : checkpoints.entrySet()) {
            class_2487 tag = new class_2487();
            tag.method_25927("Owner", e.getKey());
            Checkpoint cp = e.getValue();
            tag.method_10582("Dim", cp.dimId);
            // The position is split into separate X, Y and Z ints and rebuilt from them on load.
            tag.method_10569("X", cp.pos.method_10263());
            tag.method_10569("Y", cp.pos.method_10264());
            tag.method_10569("Z", cp.pos.method_10260());
            cps.add(tag);
        }
        nbt.method_10566("Checkpoints", cps);

        class_2499 prefs = new class_2499();
        for (var e : preferredHomeOwner.entrySet()) {
            class_2487 t = new class_2487();
            t.method_25927("Player", e.getKey());
            t.method_25927("Owner", e.getValue());
            prefs.add(t);
        }
        nbt.method_10566("PreferredHomes", prefs);
        return nbt;
    }

    public static ClaimsState createFromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        ClaimsState state = new ClaimsState();
        class_2487 map = nbt.method_10562("Claims");
        for (String k : map.method_10541()) {
            class_2487 c = map.method_10562(k);
            Claim cl = new Claim();
            if (c.method_25928("Owner")) cl.owner = c.method_25926("Owner");
            // The 10 is the NBT compound tag type, matching the compounds written into each list
            // by method_75.
            class_2499 li = c.method_10554("Perms", 10);
            for (int i = 0; i < li.size(); i++) {
                class_2487 p = li.method_10602(i);
                cl.perms.put(p.method_25926("Id"), p.method_10550("Perms"));
            }
            // The saved key string is reused as-is, so keys produced by key() round-trip
            // unchanged.
            state.claims.put(k, cl);
        }

        class_2499 cps = nbt.method_10554("Checkpoints", 10);
        for (int i = 0; i < cps.size(); i++) {
            class_2487 t = cps.method_10602(i);
            UUID owner = t.method_25926("Owner");
            String dim = t.method_10558("Dim");
            class_2338 pos = new class_2338(t.method_10550("X"), t.method_10550("Y"), t.method_10550("Z"));
            state.checkpoints.put(owner, new Checkpoint(dim, pos));
        }
        class_2499 ph = nbt.method_10554("PreferredHomes", 10);
        for (int i = 0; i < ph.size(); i++) {
            class_2487 t = ph.method_10602(i);
            UUID player = t.method_25926("Player");
            UUID owner  = t.method_25926("Owner");
            state.preferredHomeOwner.put(player, owner);
        }
        return state;
    }

    // Claims are always stored in the overworld's state manager, whatever world is passed
    public static ClaimsState get(class_3218 anyWorld) {
        class_26 pm = anyWorld.method_8503().method_30002().method_17983();
        return pm.method_17924(TYPE, SAVE_ID);
    }

    /**
     * Name of this record in the state manager; changing it would make the server look for a
     * different record and miss the existing claims.
     */
    public static final String SAVE_ID = "wealth_claims";
}
