/*
 * Punishes players near a square border centred on the origin; tick runs once per player. Distance
 * is the larger of |x| and |z|. Below 4990 nothing happens. Between 4990 and 5000 a progress value
 * from 0 to 1 scales status effects, velocity damping and push-back, particle rings and a warning,
 * and from 5000 on the player is killed. Players passing the level-2 check in isOperator are
 * exempt, and periodic output is throttled by field_6012 modulo a period.
 */
package wealth.wealth.utils;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class WorldBorderPunishLogic {
    private static final double SLOW_START = 4990.0;
    private static final double KILL_BORDER = 5000.0;
    private static final boolean DEBUG = true;

    private WorldBorderPunishLogic() {
    }

    public static void tick(class_3222 player) {
        if (player == null || player.method_31481() || player.method_29504()) {
            return;
        }

        double x = player.method_23317();
        double z = player.method_23321();
        // Example: x=3000, z=-4992 gives 4992, which is why the border forms a square rather than
        // a circle.
        double maxCoord = Math.max(Math.abs(x), Math.abs(z));

        if (DEBUG && maxCoord >= 4980.0 && player.field_6012 % 40 == 0) {
            System.out.println("[Wealth Border DEBUG] player="
                + player.method_5477().getString()
                + " x=" + String.format("%.1f", x)
                + " z=" + String.format("%.1f", z)
                + " max=" + String.format("%.1f", maxCoord)
                + " op=" + isOperator(player)
                + " world=" + player.method_51469().method_27983().method_29177());
        }

        if (maxCoord < SLOW_START) {
            return;
        }

        // This is checked before the kill test, so an exempt player is neither slowed nor killed,
        // even beyond 5000, and only sees the notice.
        if (isOperator(player)) {
            if (player.field_6012 % 40 == 0) {
                player.method_7353(class_2561.method_43470("§e[Граница] Вы за 4990, но вы OP — наказание отключено."), true);
            }
            return;
        }

        class_3218 world = player.method_51469();

        if (maxCoord >= KILL_BORDER) {
            killPlayer(world, player);
            return;
        }

        // Example: maxCoord 4995 gives progress 0.5; the divisor 10.0 is the width of the band
        // between the two constants.
        double progress = (maxCoord - SLOW_START) / 10.0; // 0.0 -> 1.0 between 4990 and 5000
        progress = clamp(progress, 0.0, 1.0);

        applyEffects(player, progress);
        slowAndPushBack(player, x, z, progress);
        spawnSoulParticles(world, player, progress);
        sendWarning(player, maxCoord, progress);
    }

    private static boolean isOperator(class_3222 player) {
        return player.method_5687(2);
    }

    private static void applyEffects(class_3222 player, double progress) {
        // At progress 0.5 the slowness amplifier is 25 and fatigue is 9. The 40-tick effects are
        // reapplied every tick inside the band, so they lapse 40 ticks after the player leaves it.
        int slownessAmplifier = (int) Math.round(10.0 + progress * 30.0); // 10 -> 40
        int fatigueAmplifier = (int) Math.round(4.0 + progress * 10.0);   // 4 -> 14

        player.method_6092(new class_1293(
            class_1294.field_5909,
            40,
            slownessAmplifier,
            true,
            false,
            true
        ));

        player.method_6092(new class_1293(
            class_1294.field_5901,
            40,
            fatigueAmplifier,
            true,
            false,
            true
        ));
    }

    private static void slowAndPushBack(class_3222 player, double x, double z, double progress) {
        // When riding (method_5765 true and method_5854 non-null), the vehicle's velocity is
        // changed instead of the player's.
        class_1297 target = player.method_5765() && player.method_5854() != null ? player.method_5854() : player;
        class_243 velocity = target.method_18798();

        // At progress 0.5 damp is 0.205 and the push is 0.28; at progress 1 they are 0.03 and
        // 0.49, so deeper in the band less of the player's own motion survives.
        double damp = 0.38 - progress * 0.35;
        damp = clamp(damp, 0.01, 0.38);

        double pushStrength = 0.07 + progress * 0.42;

        double pushX = 0.0;
        double pushZ = 0.0;

        // Each axis is pushed toward zero only when that coordinate itself is in the band: at
        // x=4995, z=4993 both axes are pushed, at x=4995, z=10 only x.
        if (Math.abs(x) >= SLOW_START) {
            pushX = x > 0.0 ? -pushStrength : pushStrength;
        }

        if (Math.abs(z) >= SLOW_START) {
            pushZ = z > 0.0 ? -pushStrength : pushStrength;
        }

        // Upward speed is capped at 0.08, while falling speed is left unchanged.
        target.method_18800(
            velocity.field_1352 * damp + pushX,
            Math.min(velocity.field_1351, 0.08),
            velocity.field_1350 * damp + pushZ
        );

        target.field_6037 = true;
        player.field_6037 = true;
        player.field_6017 = 0.0f;
    }

    private static void spawnSoulParticles(class_3218 world, class_3222 player, double progress) {
        if (player.field_6012 % 2 != 0) {
            return;
        }

        // At progress 0.5 this gives 26 points per ring, 2+round(1.5)=4 rings and a base radius of
        // 1.025; each ring sits 0.48 higher and 0.10 wider than the one below.
        int points = 14 + (int) Math.round(progress * 24.0);
        int rings = 2 + (int) Math.round(progress * 3.0);
        double time = player.field_6012 * 0.24;
        double baseRadius = 0.65 + progress * 0.75;

        for (int ring = 0; ring < rings; ring++) {
            double y = player.method_23318() + 0.15 + ring * 0.48;
            double radius = baseRadius + ring * 0.10;

            for (int i = 0; i < points; i++) {
                double angle = (Math.PI * 2.0 / points) * i + time + ring * 0.85;

                double px = player.method_23317() + Math.cos(angle) * radius;
                double pz = player.method_23321() + Math.sin(angle) * radius;

                world.method_14199(
                    class_2398.field_23114,
                    px,
                    y,
                    pz,
                    1,
                    0.02,
                    0.04,
                    0.02,
                    0.02 + progress * 0.035
                );

                // The second particle appears from progress 0.55 (maxCoord 4995.5), on every third
                // point of each ring.
                if (progress >= 0.55 && i % 3 == 0) {
                    world.method_14199(
                        class_2398.field_22246,
                        px,
                        y + 0.15,
                        pz,
                        1,
                        0.01,
                        0.03,
                        0.01,
                        0.012
                    );
                }
            }
        }
    }

    private static void killPlayer(class_3218 world, class_3222 player) {
        spawnDeathSoulParticles(world, player);

        player.method_7353(
            class_2561.method_43470("§4Вы пересекли смертельную границу мира."),
            true
        );

        // If method_29504 still reports false after the Float.MAX_VALUE damage, method_6033(0.0f)
        // is called as a fallback.
        player.method_5643(player.method_48923().method_48829(), Float.MAX_VALUE);

        if (!player.method_29504()) {
            player.method_6033(0.0f);
        }
    }

    private static void spawnDeathSoulParticles(class_3218 world, class_3222 player) {
        world.method_14199(
            class_2398.field_23114,
            player.method_23317(),
            player.method_23318() + 1.0,
            player.method_23321(),
            150,
            0.90,
            1.25,
            0.90,
            0.09
        );

        world.method_14199(
            class_2398.field_22246,
            player.method_23317(),
            player.method_23318() + 1.0,
            player.method_23321(),
            90,
            0.75,
            1.00,
            0.75,
            0.055
        );
    }

    private static void sendWarning(class_3222 player, double maxCoord, double progress) {
        // Sent every 20 ticks; metersLeft floors the remaining distance, so 4995.3 shows 4, and
        // the colour turns to §4 from progress 0.75, i.e. maxCoord 4997.5.
        if (player.field_6012 % 20 != 0) {
            return;
        }

        int metersLeft = (int) Math.max(0.0, Math.floor(KILL_BORDER - maxCoord));
        String color = progress >= 0.75 ? "§4" : "§c";

        player.method_7353(
            class_2561.method_43470(color + "Души границы тянут вас назад. До смерти: §f" + metersLeft + " блоков"),
            true
        );
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }
}
