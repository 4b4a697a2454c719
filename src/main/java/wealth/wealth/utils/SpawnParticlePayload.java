/*
 * Wraps one boolean active flag as a network payload with the id built from "wealth" and
 * "teleport_spawn", encoded and decoded as a single boolean.
 */
package wealth.wealth.utils;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record SpawnParticlePayload(boolean active) implements class_8710 {
    static {
        System.out.println("SpawnParticlePayload loaded from: "
                + SpawnParticlePayload.class.getProtectionDomain().getCodeSource().getLocation());
    }

    public static final class_8710.class_9154<SpawnParticlePayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("wealth", "teleport_spawn"));

    public static final class_9139<class_2540, SpawnParticlePayload> PACKET_CODEC =
            class_9139.method_56437(
                    (class_2540 buf, SpawnParticlePayload payload) -> buf.method_52964(payload.active()),
                    (class_2540 buf) -> new SpawnParticlePayload(buf.readBoolean())
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
