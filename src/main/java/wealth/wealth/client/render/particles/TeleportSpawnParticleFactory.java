/*
 * Creates each TeleportSpawnParticle with a randomised size, an 80-step lifetime, full alpha and
 * zero gravity, then attaches the stored class_4002 to it before returning it.
 */
package wealth.wealth.client.render.particles;

import net.minecraft.class_2400;
import net.minecraft.class_4002;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

public class TeleportSpawnParticleFactory implements class_707<class_2400> {

    private final class_4002 spriteProvider;

    public TeleportSpawnParticleFactory(class_4002 spriteProvider) {
        this.spriteProvider = spriteProvider;
    }

    @Override
    public class_703 method_3090(class_2400 type, class_638 world,
                                 double x, double y, double z,
                                 double vx, double vy, double vz) {

        // The random draw scales the extra size: a draw of 0 gives 0.05 and a draw of 0.5 gives
        // 0.075.
        float scale = 0.05f + world.field_9229.method_43057() * 0.05f;
        // Becomes field_3847, the divisor of progress in TeleportSpawnParticle, so progress
        // reaches 1 when field_3866 is 80.
        int maxAge = 80;
        float alpha = 1.0f; // можно уменьшить для мягкости
        float gravity = 0.0f;

        TeleportSpawnParticle particle = new TeleportSpawnParticle(
                world, x, y, z, vx, vy, vz,
                scale, maxAge, alpha, gravity
        );

        particle.method_18140(spriteProvider);
        return particle;
    }
}
