/*
 * Network payload that carries a single active flag, registered under the wealth:sukkah_music id.
 */
package wealth.wealth.utils;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SukkahMusicS2CPacketPayload(boolean active) implements class_8710 {
    public static final class_8710.class_9154<SukkahMusicS2CPacketPayload> ID = new class_8710.class_9154(class_2960.method_60655("wealth", "sukkah_music"));
    /**
     * The codec pairs class_9135.field_48547 with the active accessor and the record constructor,
     * so the flag is both written and read through that one field codec.
     */
    public static final class_9139<class_9129, SukkahMusicS2CPacketPayload> CODEC = class_9139.method_56434(
            class_9135.field_48547, SukkahMusicS2CPacketPayload::active, SukkahMusicS2CPacketPayload::new
    );

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
