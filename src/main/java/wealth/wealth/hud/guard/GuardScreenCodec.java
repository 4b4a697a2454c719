/*
 * Writes the guard screen data as a var-int entity id followed by three booleans, and reads them
 * back in the same order. Encode and decode must keep the order peaceful, onlyPk, builders, or the
 * flags would be swapped on the other side.
 */
package wealth.wealth.hud.guard;

import net.minecraft.class_2540;
import net.minecraft.class_9139;

public class GuardScreenCodec {

    public static final class_9139<class_2540, GuardScreenHandlerData> INSTANCE = new class_9139<>(){
        @Override
        public GuardScreenHandlerData decode(class_2540 buf){
            int entityId = buf.method_10816();
            boolean peaceful = buf.readBoolean();
            boolean onlyPk = buf.readBoolean();
            boolean builders = buf.readBoolean();

            return new GuardScreenHandlerData(entityId, peaceful, onlyPk, builders);
        }

        @Override
        public void encode(class_2540 buf, GuardScreenHandlerData data){
            buf.method_10804(data.entityId());
            buf.method_52964(data.peaceful());
            buf.method_52964(data.onlyPk());
            buf.method_52964(data.builders());
        }
    };
}
