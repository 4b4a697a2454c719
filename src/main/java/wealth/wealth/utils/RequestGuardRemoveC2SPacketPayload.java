/*
 * Network packet whose only field is an int entity id, registered under the
 * "wealth:request_guard_remove" id. The codec writes and reads that single int and rebuilds the
 * record through its constructor.
 */
package wealth.wealth.utils;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record RequestGuardRemoveC2SPacketPayload(int entityId) implements class_8710 {
    public static final class_8710.class_9154<RequestGuardRemoveC2SPacketPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("wealth", "request_guard_remove"));

    /**
     * A single codec and getter pair, then the constructor. No range check happens here, so any
     * int decodes as an entity id.
     */
    public static final class_9139<class_2540, RequestGuardRemoveC2SPacketPayload> CODEC =
            class_9139.method_56434(
                    class_9135.field_48550, RequestGuardRemoveC2SPacketPayload::entityId,
                    RequestGuardRemoveC2SPacketPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
