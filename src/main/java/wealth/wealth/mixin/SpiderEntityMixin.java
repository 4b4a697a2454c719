/*
 * Narrows spider targeting so spiders only seek out players whose race is ELF. After initGoals,
 * every target goal wrapping a class_1400 is removed from the target selector, whatever class that
 * goal aims at. A single class_1400 for class_1657 is then added at priority 2, with a predicate
 * that reads the race through RaceAccess.
 */
package wealth.wealth.mixin;

import java.util.Set;

import net.minecraft.class_1355;
import net.minecraft.class_1400;
import net.minecraft.class_1628;
import net.minecraft.class_1657;
import net.minecraft.class_4135;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wealth.wealth.races.Race;
import wealth.wealth.races.RaceAccess;

@Mixin(class_1628.class)
public class SpiderEntityMixin {
    @Inject(method = "initGoals", at = @At("TAIL"))
    private void modifySpiderTargetGoals(CallbackInfo ci) {
        class_1628 spider = (class_1628)(Object)this;
        class_1355 targetSelector = ((MobEntityAccessor)spider).getTargetSelector();
        Set<class_4135> goals = targetSelector.method_35115();

        // Spiders only target players of the elf race
        goals.removeIf(pg -> pg.method_19058() instanceof class_1400);
        // The values 10, true and false go unchanged to the class_1400 constructor; the lambda
        // admits only class_1657 instances whose wealth$getRace is Race.ELF.
        targetSelector.method_6277(2, new class_1400<>(
                spider,
                class_1657.class,
                10,
                true,
                false,
                living -> living instanceof class_1657 p &&
                        ((RaceAccess) p).wealth$getRace() == Race.ELF
        ));
    }
}
