/*
 * Network packet that carries one player's UUID, gender string and skin texture id under the
 * "wealth:player_visual_sync" id. Its codec encodes and decodes the three fields in the order the
 * record declares them.
 */
package wealth.wealth.utils;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record PlayerVisualSyncPayload(UUID playerUuid, String gender, class_2960 skinId) implements class_8710 {
    public static final class_8710.class_9154<PlayerVisualSyncPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("wealth", "player_visual_sync"));

    /**
     * Three codec and getter pairs, in the order playerUuid, gender, skinId, then the constructor.
     * Reordering the pairs without reordering the record's components breaks the constructor
     * reference.
     */
    public static final class_9139<class_9129, PlayerVisualSyncPayload> CODEC =
            class_9139.method_56436(
                    class_4844.field_48453, PlayerVisualSyncPayload::playerUuid,
                    class_9135.field_48554, PlayerVisualSyncPayload::gender,
                    class_2960.field_48267, PlayerVisualSyncPayload::skinId,
                    PlayerVisualSyncPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
