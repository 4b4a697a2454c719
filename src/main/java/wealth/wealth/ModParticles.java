/*
 * Creates two particle types with FabricParticleTypes.simple() when the class loads. They are
 * registered in class_7923.field_41180 only when registerParticles is called. The ids differ from
 * the field names: CHRISTMAS_STAR_EFFECT becomes wealth:christmas_star, and TELEPORT_SPAWN becomes
 * wealth:teleport_spawn.
 */
package wealth.wealth;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModParticles {

    public static final class_2400 CHRISTMAS_STAR_EFFECT = FabricParticleTypes.simple();
    public static final class_2400 TELEPORT_SPAWN = FabricParticleTypes.simple();


    public static void registerParticles() {
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("wealth", "christmas_star"), CHRISTMAS_STAR_EFFECT);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("wealth", "teleport_spawn"), TELEPORT_SPAWN);
    }

}
