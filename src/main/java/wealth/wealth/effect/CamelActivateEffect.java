/*
 * Status effect whose method_5572 only defers to the base class and whose method_5552 returns
 * false for every duration and amplifier.
 */
package wealth.wealth.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;

public class CamelActivateEffect extends class_1291 {
    public CamelActivateEffect(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);
    }
    @Override
    public boolean method_5572( class_1309 entity, int amplifier) {
        return super.method_5572(entity, amplifier);
    }
    @Override
    public boolean method_5552(int duration, int amplifier) {
      return false;
    }
}
