/*
 * Exposes the clientPermissionLevel field of class_746 as an int getter;
 * CreativeInventoryScreenMixin casts the client player to this interface to read that level.
 */
package wealth.wealth.mixin;

import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_746.class)
public interface ClientPlayerEntityAccessor {
    @Accessor("clientPermissionLevel")
    int getClientPermissionLevel();
}
