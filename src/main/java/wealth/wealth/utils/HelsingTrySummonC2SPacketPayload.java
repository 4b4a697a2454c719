/*
 * Defines a message type with no fields, identified as wealth:helsing_try_summon; its codec writes
 * nothing and decoding just builds a new empty instance.
 */
package wealth.wealth.utils;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record HelsingTrySummonC2SPacketPayload() implements class_8710 {
    public static final class_8710.class_9154<HelsingTrySummonC2SPacketPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("wealth", "helsing_try_summon"));
    // Пакет без данных: ничего не пишем, при чтении создаём новый экземпляр
    public static final class_9139<class_9129, HelsingTrySummonC2SPacketPayload> PACKET_CODEC = class_9139.method_56438(
            (payload, buf) -> {},
            buf -> new HelsingTrySummonC2SPacketPayload());

    /**
     * Returns the shared static ID, so every instance reports the same wealth:helsing_try_summon
     * identifier.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
