/*
 * Carries a single int entityId under the id wealth:open_guard_remove_confirm. CODEC writes and
 * reads it with class_9135.field_48550 over a class_2540 buffer. method_56479 returns ID so the
 * payload is matched to that id.
 */
package wealth.wealth.utils;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record OpenGuardRemoveConfirmS2CPacketPayload(int entityId) implements class_8710 {
    public static final class_8710.class_9154<OpenGuardRemoveConfirmS2CPacketPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("wealth", "open_guard_remove_confirm"));

    public static final class_9139<class_2540, OpenGuardRemoveConfirmS2CPacketPayload> CODEC =
            class_9139.method_56434(class_9135.field_48550, OpenGuardRemoveConfirmS2CPacketPayload::entityId,
                    OpenGuardRemoveConfirmS2CPacketPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
