/*
 * Server-to-client packet telling the client whether to show the home overlay and whose name to
 * display.
 */
package wealth.wealth.utils.claim;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record HomeOverlayS2CPayload(boolean show, String ownerName) implements class_8710 {
    /**
     * Packet id "wealth:home_overlay"; the client receiver in HomeOverlayNetClient is registered
     * under this same id.
     */
    public static final class_8710.class_9154<HomeOverlayS2CPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("wealth", "home_overlay"));

    /**
     * Encodes show first and ownerName second, and decodes them in that order into the record
     * constructor, so both sides must share this codec.
     */
    public static final class_9139<class_2540, HomeOverlayS2CPayload> CODEC =
            class_9139.method_56435(
                    class_9135.field_48547, HomeOverlayS2CPayload::show,
                    class_9135.field_48554, HomeOverlayS2CPayload::ownerName,
                    HomeOverlayS2CPayload::new
            );

    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
