/*
 * Status effect that lifts an entity up while field_5976 is set, and returns true from method_5552
 * for every duration and amplifier.
 */
package wealth.wealth.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_4081;

public class TeleportEffect extends class_1291 {
    public TeleportEffect(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);
    }
    @Override
    public boolean method_5572( class_1309 entity, int amplifier) {
        // push the entity upwards while it collides horizontally with a wall
        if(entity.field_5976){
            class_243 initialVec = entity.method_18798();
            // Horizontal velocity is kept, vertical becomes 0.2, then the vector is scaled by
            // 0.96: (1, -0.5, 0) becomes (0.96, 0.192, 0).
            class_243 climbVec = new class_243(initialVec.field_1352, 0.2,initialVec.field_1350);
            entity.method_18799(climbVec.method_1021(0.96));
        }

        return super.method_5572(entity, amplifier);
    }
    @Override
    public boolean method_5552(int duration, int amplifier) {
      return true;
    }
}
