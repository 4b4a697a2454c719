/*
 * Builds a ChristmasStarParticle for each method_3090 call, passing the requested position and
 * velocity straight through together with the single class_4002 given to the constructor.
 */
package wealth.wealth.client.render.particles;

import net.minecraft.class_2400;
import net.minecraft.class_4002;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

import wealth.wealth.particle.ChristmasStarParticle;

public class ChristmasStarParticleFactory implements class_707<class_2400> {
    /**
     * Shared by every particle this instance creates; it is set once and never replaced.
     */
    private final class_4002 spriteProvider;

    public ChristmasStarParticleFactory(class_4002 spriteProvider) {
        this.spriteProvider = spriteProvider;
    }

    @Override
    public class_703 method_3090(class_2400 type, class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        return new ChristmasStarParticle(world, x, y, z, velocityX, velocityY, velocityZ, spriteProvider);
    }
}
