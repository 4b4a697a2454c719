/*
 * Exposes a setter for the orderedMessages field of class_8242, so SignTextColorMixin can clear
 * the cached lines before they are ordered again.
 */
package wealth.wealth.mixin;

import net.minecraft.class_5481;
import net.minecraft.class_8242;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_8242.class)
public interface SignTextAccessor {
    @Accessor("orderedMessages")
    void setOrderedMessages(class_5481[] lines);
}
