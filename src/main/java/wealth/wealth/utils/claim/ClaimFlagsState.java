/*
 * Persists per-chunk flag bits for all dimensions in one map keyed by dimension id and packed
 * chunk position. Writing turns each entry into a compound with Key and Bits inside a Flags list,
 * and fromNbt rebuilds the map from that list. get(anyWorld) always resolves the state through the
 * server's method_30002, so every world shares this one instance and the dimension lives in the
 * key.
 */
package wealth.wealth.utils.claim;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_18;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3218;
import net.minecraft.class_4284;
import net.minecraft.class_5321;
import net.minecraft.class_7225;

public class ClaimFlagsState extends class_18 {
    public static final String SAVE_ID = "wealth_claim_flags";
    public static final class_18.class_8645<ClaimFlagsState> TYPE =
            new class_18.class_8645<>(ClaimFlagsState::new, ClaimFlagsState::fromNbt, class_4284.field_19212);

    /**
     * An example key is "minecraft:overworld|" followed by the chunk's method_8324 long.
     */
    private final Map<String, Integer> flags = new HashMap<>(); // key: dim|packedChunk -> bits

    private static String key(class_5321<class_1937> dim, class_1923 ch) {
        return dim.method_29177().toString() + "|" + ch.method_8324();
    }

    public int get(class_5321<class_1937> dim, class_1923 ch) {
        // Missing keys give 0, which can't be told apart from a stored 0; ClaimFlagsService uses
        // its INIT bit to tell them apart.
        return flags.getOrDefault(key(dim, ch), 0);
    }

    public void set(class_5321<class_1937> dim, class_1923 ch, int bits) {
        flags.put(key(dim, ch), bits);
        method_80();
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 lookup) {
        class_2499 list = new class_2499();
        for (var e : flags.entrySet()) {
            class_2487 t = new class_2487();
            t.method_10582("Key", e.getKey());
            t.method_10569("Bits", e.getValue());
            list.add(t);
        }
        nbt.method_10566("Flags", list);
        return nbt;
    }

    public static ClaimFlagsState fromNbt(class_2487 nbt, class_7225.class_7874 lookup) {
        ClaimFlagsState s = new ClaimFlagsState();
        // Type 10 selects compound entries, matching what method_75 writes.
        class_2499 list = nbt.method_10554("Flags", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 t = list.method_10602(i);
            s.flags.put(t.method_10558("Key"), t.method_10550("Bits"));
        }
        return s;
    }

    public static ClaimFlagsState get(class_3218 anyWorld) {
        return anyWorld.method_8503().method_30002().method_17983()
                .method_17924(TYPE, SAVE_ID);
    }
}
