/*
 * Builds a class_9139 that moves a TraderScreenHandlerData across a class_2540 as one integer,
 * through method_10804 and method_10816, followed by the three booleans peaceful, onlyPk and
 * builders.
 */
package wealth.wealth.hud.trader;

import net.minecraft.class_2540;
import net.minecraft.class_9139;

public class TraderScreenCodec {
    public static final class_9139<class_2540, TraderScreenHandlerData> INSTANCE =
            new class_9139<>() {
                @Override
                public TraderScreenHandlerData decode(class_2540 buf) {
                    // Decode must read fields in the same order encode writes them, because moving
                    // one field on either side shifts every value after it.
                    int entityId = buf.method_10816();
                    boolean peaceful = buf.readBoolean();
                    boolean onlyPk = buf.readBoolean();
                    boolean builders = buf.readBoolean();

                    return new TraderScreenHandlerData(entityId, peaceful, onlyPk, builders);
                }

                @Override
                public void encode(class_2540 buf, TraderScreenHandlerData data) {
                    buf.method_10804(data.entityId());
                    buf.method_52964(data.peaceful());
                    buf.method_52964(data.onlyPk());
                    buf.method_52964(data.builders());
                }
            };
}
