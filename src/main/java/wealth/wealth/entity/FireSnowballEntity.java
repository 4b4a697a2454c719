/*
 * Projectile that ignores hits on class_1473 and SnowManGecko, and on any other class_1309 deals
 * 4.0 damage from a source built from itself and method_24921, then calls method_5639 with 100.0f.
 */
package wealth.wealth.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1473;
import net.minecraft.class_1680;
import net.minecraft.class_1937;
import net.minecraft.class_3966;

public class FireSnowballEntity extends class_1680 {

    public FireSnowballEntity(class_1937 world, class_1309 owner) {
        super(world, owner);
    }

    @Override
    protected void method_7454(class_3966 hit) {

        class_1297 target = hit.method_17782();
        if(target instanceof class_1473 || target instanceof SnowManGecko) {
            return;
        }

        if(target instanceof class_1309 livingTarget) {
            livingTarget.method_5643(method_48923().method_48811(this, this.method_24921()), 4.0f);
            livingTarget.method_5639(100.0f);
        }

    }
}
