/*
 * Counts server ticks in a static field and calls ClaimService.ownerSanitySweep every 200th
 * counted tick. Ticks only advance while method_3816 is true, so any stretch where it is false
 * delays the sweep.
 */
package wealth.wealth.utils.claim;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

/** Периодически запускает проверку владельцев клеймов. */
public final class ClaimMaintenance {
    private ClaimMaintenance() {}

    private static int ticks;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(srv -> {
            if (!srv.method_3816()) return;
            if (++ticks >= 200) { // раз в 200 тиков (~10 секунд)
                ticks = 0;
                ClaimService.ownerSanitySweep(srv);
            }
        });
    }
}
