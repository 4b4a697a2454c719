/*
 * Network payload that carries three guard flags and an entity id under the
 * wealth:update_guard_settings id.
 */
package wealth.wealth.utils;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record UpdateGuardSettingsC2SPacketPayload(boolean peaceful, boolean onlyPk, boolean builders, int entityId) implements class_8710 {
    public static final class_8710.class_9154<UpdateGuardSettingsC2SPacketPayload> ID = new class_8710.class_9154(class_2960.method_60655("wealth", "update_guard_settings"));
    /**
     * The fields are written in a fixed order: peaceful, onlyPk, builders, then entityId. The
     * reader must consume them in that same order, because positional reads would otherwise swap
     * the flags.
     */
    public static final class_9139<class_2540, UpdateGuardSettingsC2SPacketPayload> PACKET_CODEC = class_9139.method_56437((buf, packet) -> {
        buf.method_52964(packet.peaceful);
        buf.method_52964(packet.onlyPk);
        buf.method_52964(packet.builders);
        buf.method_10804(packet.entityId);
    }, (buf) -> {
        return new UpdateGuardSettingsC2SPacketPayload(buf.readBoolean(), buf.readBoolean(), buf.readBoolean(), buf.method_10816());
    });

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
