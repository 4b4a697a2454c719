/*
 * Carries a player UUID and a skin class_2960 as a network payload whose id is built from "wealth"
 * and "set_custom_skin"; method_56479 hands that id back.
 */
package wealth.wealth.utils;

import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record SetCustomSkinPacketPayload(UUID playerUuid, class_2960 skinId)
        implements class_8710 {

    public static final class_8710.class_9154<SetCustomSkinPacketPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("wealth", "set_custom_skin"));

    public static final class_9139<class_2540, SetCustomSkinPacketPayload> PACKET_CODEC =
            class_9139.method_56437(
                    (class_2540 buf, SetCustomSkinPacketPayload payload) -> {
                        // The decoder reads the UUID first and the skin second, so this write
                        // order and that read order must change together.
                        buf.method_10797(payload.playerUuid());
                        buf.method_10812(payload.skinId());
                    },
                    (class_2540 buf) -> new SetCustomSkinPacketPayload(buf.method_10790(), buf.method_10810())
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

}
