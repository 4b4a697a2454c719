/*
 * Network payload that carries one int money value under the wealth:sync_money id.
 */
package wealth.wealth.utils;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record SyncMoneyPayload(int money) implements class_8710 {
    public static final class_8710.class_9154<SyncMoneyPayload> ID = new class_8710.class_9154(class_2960.method_60655("wealth", "sync_money"));
    /**
     * The writer and the reader use the matching method_10804 and method_10816 pair, so the value
     * round-trips; changing one side alone breaks decoding.
     */
    public static final class_9139<class_9129, SyncMoneyPayload> CODEC = class_9139.method_56437(
            (buf, payload) -> {
                buf.method_10804(payload.money());
            },
            (buf) -> {
                return new SyncMoneyPayload(buf.method_10816());
            }
    );

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
