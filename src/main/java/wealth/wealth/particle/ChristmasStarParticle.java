/*
 * A particle built from a spawn position, a velocity and a sprite set: the constructor applies the
 * sprite set and sets four fields to constants, and the nested Factory keeps one sprite set and
 * builds each particle with it.
 */
package wealth.wealth.particle;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_4184;
import net.minecraft.class_4588;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

public class ChristmasStarParticle extends class_4003 {
    public ChristmasStarParticle(class_638 world, double x, double y, double z,
                                 double velX, double velY, double velZ, class_4002 spriteSet) {
        super(world, x, y, z, velX, velY, velZ);
        this.method_18140(spriteSet);
        this.field_17867 = 0.1F;
        this.field_3847 = 20;
        this.field_3844 = 0.0F;       // Без гравитации
        this.field_28786 = 0.96F;     // Скорость плавно затухает
    }

    @Override
    public void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta) {
        // Only forwards to the parent, so drawing behaves as in class_4003.
        super.method_3074(vertexConsumer, camera, tickDelta);
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    public static class Factory implements class_707<class_2400> {
        private final class_4002 spriteProvider;

        public Factory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        @Override
        public class_703 method_3090(class_2400 parameters, class_638 world, double x, double y, double z,
                                     double velX, double velY, double velZ) {
            // The parameters argument is not read; position and velocity pass through unchanged,
            // and every particle from one factory shares its sprite set.
            return new ChristmasStarParticle(world, x, y, z, velX, velY, velZ, this.spriteProvider);
        }
    }
}
