/*
 * After every respawn, when method_3816 on the server holds, tries ClaimService.teleportToHome on
 * the new player object. Only if that returns true does it send a green (0x55FF55) message, with
 * false as the second argument.
 */
package wealth.wealth.utils.claim;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.class_2561;

/** После респавна — телепорт домой, если дом есть. */
public final class ClaimRespawnHook {
    private ClaimRespawnHook() {}

    public static void register() {
        ServerPlayerEvents.AFTER_RESPAWN.register((oldP, newP, alive) -> {
            if (!newP.method_5682().method_3816()) return;
            if (ClaimService.teleportToHome(newP)) {
                newP.method_7353(class_2561.method_43470("Респавн в доме.").method_27694(s -> s.method_36139(0x55FF55)), false);
            }
        });
    }
}
