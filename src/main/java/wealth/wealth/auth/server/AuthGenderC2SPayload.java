package wealth.wealth.auth.server;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Sent by a signed-in client: the gender of its Wealth account ("female" or anything else for
 * male).
 */
public record AuthGenderC2SPayload(String gender) implements class_8710 {
    public static final class_8710.class_9154<AuthGenderC2SPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("wealth", "auth_gender"));

    public static final class_9139<class_2540, AuthGenderC2SPayload> CODEC =
            class_9139.method_56434(
                    class_9135.field_48554, AuthGenderC2SPayload::gender,
                    AuthGenderC2SPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
