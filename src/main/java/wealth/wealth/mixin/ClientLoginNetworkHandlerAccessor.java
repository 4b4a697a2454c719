package wealth.wealth.mixin;

import net.minecraft.class_2535;
import net.minecraft.class_635;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor for obtaining a field «connection» via its name. Example of use:
 * <pre>
 * ClientLoginNetworkHandlerAccessor nh = (ClientLoginNetworkHandlerAccessor) handler;
 * class_2535 connection = nh.getConnection();
 * </pre>
 */
@Mixin(class_635.class)
public interface ClientLoginNetworkHandlerAccessor {

    /**
     * Getter for a field {@code connection} in {@link class_635}.
     *
     * @return current {@link class_2535 ClientConnection}
     */
    @Accessor("connection")
    class_2535 getConnection();
}
