/*
 * Network payload that pairs a player UUID with an optional skin identifier under the
 * wealth:sync_riding_skin id.
 */
package wealth.wealth.utils;

import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record SyncRidingSkinPayload(UUID playerUuid, class_2960 skinId) implements class_8710 {
    public static final class_8710.class_9154<SyncRidingSkinPayload> ID = new class_8710.class_9154(class_2960.method_60655("wealth", "sync_riding_skin"));
    public static final class_9139<class_2540, SyncRidingSkinPayload> PACKET_CODEC = class_9139.method_56437((buf, payload) -> {
        buf.method_10797(payload.playerUuid());
        // A presence flag goes before the identifier, so a null skinId is sent as false alone. The
        // reader checks this flag before reading an id and returns null when it is false.
        buf.method_52964(payload.skinId() != null);
        if (payload.skinId() != null) {
            buf.method_10812(payload.skinId());
        }

    }, (buf) -> {
        UUID uuid = buf.method_10790();
        class_2960 skin = buf.readBoolean() ? buf.method_10810() : null;
        return new SyncRidingSkinPayload(uuid, skin);
    });

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
