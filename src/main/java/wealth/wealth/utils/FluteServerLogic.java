/*
 * Runs flute play on the server. startPlaying adds a UUID to active, and on each
 * end-of-server-tick pass every active player is checked. Those who are gone or no longer using a
 * FluteItem are stopped, and nearby class_1429 entities are led into a ring around the rest.
 * register must run for the tick hook to exist. stopPlaying removes the UUID and sends two
 * class_2770 packets naming both flute sounds.
 */
package wealth.wealth.utils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1429;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2770;
import net.minecraft.class_2902;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

import wealth.wealth.Wealth;
import wealth.wealth.item.FluteItem;

public class FluteServerLogic {
    private static final double MOB_RANGE = 64.0D;
    private static final double MOB_RADIUS = 5.0D;

    private static final Set<UUID> active = new HashSet<>();

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(FluteServerLogic::tick);
    }

    public static void startPlaying(class_3222 player) {
        active.add(player.method_5667());
    }

    public static void stopPlaying(class_3222 player) {
        active.remove(player.method_5667());
        player.field_13987.method_14364(new class_2770(Wealth.FLUTE_SOUND_FAST.method_14833(), class_3419.field_15248));
        player.field_13987.method_14364(new class_2770(Wealth.FLUTE_SOUND_SLOW.method_14833(), class_3419.field_15248));
    }

    private static void tick(MinecraftServer server) {
        // Iterates a copy because stopPlaying and the null branch remove from active during the
        // loop.
        for (UUID uuid : List.copyOf(active)) {
            class_3222 player = server.method_3760().method_14602(uuid);
            // Here the UUID is only dropped, and no packets are sent.
            if (player == null) {
                active.remove(uuid);
                continue;
            }

            // Holding a FluteItem in method_6047 or method_6079 is not enough; method_6115 must
            // also be true, with a FluteItem from method_6030.
            boolean hasFlute = player.method_6047().method_7909() instanceof FluteItem
                    || player.method_6079().method_7909() instanceof FluteItem;

            boolean usingFlute = player.method_6115() &&
                    player.method_6030().method_7909() instanceof FluteItem;

            if (!hasFlute || !usingFlute) {
                stopPlaying(player);
                continue;
            }

            // Animals are looked for in the player's own dimension.
            class_1937 world = player.method_37908();
            class_243 center = player.method_19538();
            // The box is the player's bounds grown by 64; only entities with method_5805 true and
            // method_5765 false are gathered.
            class_238 box = player.method_5829().method_1014(MOB_RANGE);

            List<class_1429> mobs = world.method_8390(class_1429.class, box, e -> e.method_5805() && !e.method_5765());
            if (mobs.isEmpty()) continue;

            // животные расставляются по кругу вокруг игрока
            double step = (Math.PI * 2) / mobs.size();
            for (int i = 0; i < mobs.size(); i++) {
                class_1429 mob = mobs.get(i);
                double angle = i * step;
                double x = center.field_1352 + MOB_RADIUS * Math.cos(angle);
                double z = center.field_1350 + MOB_RADIUS * Math.sin(angle);
                // The (int) cast truncates toward zero, so x = -3.7 samples column -3.
                double y = world.method_8624(class_2902.class_2903.field_13203, (int) x, (int) z);

                // This runs every tick, so targets are recomputed as the player moves.
                mob.method_5942().method_6337(x, y, z, 1.2D);
                mob.method_5988().method_19615(center);
            }
        }
    }
}
