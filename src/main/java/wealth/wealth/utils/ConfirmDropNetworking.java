/*
 * Holds two channel identifiers and builds buffers for them. Both builders write the same one int
 * with method_53002, so the two buffers differ only in the channel they are sent on, and the
 * reader must read one int in the same encoding.
 */
package wealth.wealth.utils;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

public class ConfirmDropNetworking {
    public static final class_2960 S2C_OPEN_CONFIRM = class_2960.method_60655("wealth", "open_confirm");
    public static final class_2960 C2S_DO_DROP = class_2960.method_60655("wealth", "do_drop");

    /**
     * Each call returns a new buffer holding only the slot id.
     */
    public static class_2540 createOpenBuf(int slotId) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_53002(slotId);
        return buf;
    }

    public static class_2540 createDoDropBuf(int slotId) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_53002(slotId);
        return buf;
    }
}
