/*
 * Network packet that tells clients which player has which race, sent as a UUID and an int ordinal
 * under the "wealth:race_sync" id. The codec writes the UUID, then the int, and reads them back in
 * the same order. Changing only one side breaks decoding.
 */
package wealth.wealth.utils;

import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record RaceSyncPayload(UUID who, int raceOrdinal) implements class_8710 {
    public static final class_8710.class_9154<RaceSyncPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("wealth", "race_sync"));

    public static final class_9139<class_2540, RaceSyncPayload> CODEC =
            class_9139.method_56437(
                    (class_2540 buf, RaceSyncPayload p) -> {
                        buf.method_10797(p.who());
                        buf.method_10804(p.raceOrdinal());
                    },
                    (class_2540 buf) -> new RaceSyncPayload(buf.method_10790(), buf.method_10816())
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
