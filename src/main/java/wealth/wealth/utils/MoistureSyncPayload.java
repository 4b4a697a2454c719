/*
 * Network payload carrying a player UUID and an int air value under the id wealth:moisture_sync.
 * CODEC writes who and then air, and reads them back in the same order to rebuild the record.
 * method_56479 returns ID so the payload is matched to that id.
 */
package wealth.wealth.utils;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record MoistureSyncPayload(UUID who, int air) implements class_8710 {
    public static final class_8710.class_9154<MoistureSyncPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("wealth", "moisture_sync"));

    /**
     * Adapts the UUID codec class_4844.field_48453 to the class_9129 buffer type that CODEC's
     * other field uses.
     */
    private static final class_9139<class_9129, UUID> UUID_CODEC = new class_9139<>() {
        @Override public UUID decode(class_9129 buf) { return class_4844.field_48453.decode(buf); }
        @Override public void encode(class_9129 buf, UUID v) { class_4844.field_48453.encode(buf, v); }
    };

    public static final class_9139<class_9129, MoistureSyncPayload> CODEC =
            class_9139.method_56435(
                    UUID_CODEC, MoistureSyncPayload::who,
                    class_9135.field_48550, MoistureSyncPayload::air,
                    MoistureSyncPayload::new
            );


    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
