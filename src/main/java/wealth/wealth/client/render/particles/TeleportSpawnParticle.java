/*
 * Moves a particle along a horizontal circle of radius 0.5 around the point where it was created,
 * making one full turn as field_3866 runs up to field_3847. The constructor fixes the centre and a
 * random start angle. Each method_3070 call then recomputes the position from those values instead
 * of stepping from the previous one.
 */
package wealth.wealth.client.render.particles;

import net.minecraft.class_3999;
import net.minecraft.class_4003;
import net.minecraft.class_638;

public class TeleportSpawnParticle extends class_4003 {

    private final double centerX;
    private final double centerY;
    private final double centerZ;
    private final double radius;
    private final double initialAngle;
    private final double angularSpeed;

    public TeleportSpawnParticle(class_638 world, double x, double y, double z,
                                 double vx, double vy, double vz,
                                 float scale, int maxAge, float alpha, float gravity) {
        super(world, x, y, z, 0, 0, 0);

        this.centerX = x;
        this.centerY = y;
        this.centerZ = z;

        // Радиус маленький — чтобы вращалось близко
        this.radius = 0.5;

        // Случайный начальный угол (0…2π)
        this.initialAngle = world.field_9229.method_43058() * Math.PI * 2;

        // Скорость вращения
        this.angularSpeed = 0.001 + world.field_9229.method_43058() * 0.001;

        this.field_3847 = maxAge;
        this.field_17867 = scale;
        this.field_3844 = gravity;
        this.method_3083(alpha);
    }

    @Override
    public void method_3070() {
        super.method_3070();

        // The cast makes this a float division: with field_3847 at 80 and field_3866 at 20,
        // progress is 0.25 and the angle has advanced by π/2.
        float progress = (float) this.field_3866 / this.field_3847;
        double currentAngle = initialAngle + progress * 2.0f * Math.PI;

        // Вращаем по кругу (вокруг центра)
        this.field_3874 = centerX + Math.cos(currentAngle) * radius;
        this.field_3854 = centerY;
        this.field_3871 = centerZ + Math.sin(currentAngle) * radius;
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }
}
