/*
 * Carries a single int slotId on the channel wealth:open_confirm. CODEC encodes slotId with
 * class_9135.field_49675 and rebuilds the record from the decoded value. method_56479 returns ID
 * so the payload is matched to that channel.
 */
package wealth.wealth.utils;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

// Пакет для клиента: открыть экран подтверждения для конкретного слота
public record OpenConfirmScreenPayload(int slotId) implements class_8710 {
    public static final class_2960 CHANNEL = class_2960.method_60655("wealth", "open_confirm");
    public static final class_8710.class_9154<OpenConfirmScreenPayload> ID = new class_8710.class_9154<>(CHANNEL);
    public static final class_9139<class_9129, OpenConfirmScreenPayload> CODEC =
            class_9139.method_56434(
                    class_9135.field_49675, OpenConfirmScreenPayload::slotId,
                    OpenConfirmScreenPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
