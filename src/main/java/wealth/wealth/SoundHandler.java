/*
 * Turns every class_1308 in the world near a source entity to face a sound's position; sound and
 * category are passed in but not used.
 */
package wealth.wealth;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

public class SoundHandler {
    public static void handleSound(class_1937 world, class_243 pos, class_3414 sound, class_3419 category, class_1297 source) {
        // A null world or source, such as before a world is loaded, stops here.
        if (source == null || world == null) return;

        // The search box is the source's box from method_5829 grown by 20.0 through method_1014,
        // and the filter accepts every mob.
        world.method_8390(class_1308.class,
                        source.method_5829().method_1014(20.0),
                        e -> true)
                .forEach(mob -> {
                    turnMobTowardsSound(mob, pos);
                });
    }

    private static void turnMobTowardsSound(class_1308 mob, class_243 soundPos) {
        class_243 mobPos = mob.method_19538();
        double dx = soundPos.field_1352 - mobPos.field_1352;
        double dz = soundPos.field_1350 - mobPos.field_1350;
        // Only x and z count, so height is ignored. Example: dx=0, dz=5 gives atan2 of 90 degrees
        // and yaw 0; dx=5, dz=0 gives yaw -90.
        float yaw = (float)(Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);

        // The same yaw goes to method_36456, method_5636 and method_5847, so all three angles
        // agree.
        mob.method_36456(yaw);
        mob.method_5636(yaw);
        mob.method_5847(yaw);
    }
}
