/*
 * Targets class_3324 but adds no fields, methods or injections.
 */
package wealth.wealth.mixin;

import net.minecraft.class_3324;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_3324.class)
public class PlayerManagerMixin {
}
