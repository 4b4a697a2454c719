/*
 * Gives a server player of the AMPHIBIAN race 2 moisture through AmphibianLogic when they finish
 * drinking a potion whose contents match class_1847.field_8991. The hook runs at the head of
 * finishUsing and leaves the returned stack and the normal drinking effects untouched.
 */
package wealth.wealth.mixin;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1812;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wealth.wealth.races.AmphibianLogic;
import wealth.wealth.races.Race;
import wealth.wealth.races.RaceAccess;

@Mixin(class_1812.class)
public abstract class PotionItemMixin {

    @Inject(method = "finishUsing", at = @At("HEAD"))
    private void wealth$amphibianDrinkWater(class_1799 stack, class_1937 world, class_1309 user, CallbackInfoReturnable<class_1799> cir) {
        // Skips the world flagged field_9236 so that moisture is added once, on the server side.
        if (world.field_9236) return;

        if (!(user instanceof class_3222 player)) return;

        // The component lookup can yield null for a stack without potion contents, which the next
        // check guards against.
        class_1844 contents = stack.method_57824(class_9334.field_49651);

        if (contents != null && contents.method_57401(class_1847.field_8991) && ((RaceAccess) player).wealth$getRace() == Race.AMPHIBIAN) {
            AmphibianLogic.addMoisture(player, 2);
        }
    }
}
