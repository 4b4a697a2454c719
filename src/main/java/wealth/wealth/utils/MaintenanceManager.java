package wealth.wealth.utils;

import net.minecraft.class_2561;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Only broadcast reaches players. lockNow, unlockNow and kickAllGeneric only write to the log and
 * change no server state.
 */
public final class MaintenanceManager {
    private MaintenanceManager() {}
    private static final Logger LOG = LoggerFactory.getLogger("Wealth-Maintenance");

    /** No-op: только пишет в лог. */
    public static void lockNow(MinecraftServer server) {
        LOG.info("[Maintenance] (no-op) maintenance mode ON (no whitelist)");
    }

    /** No-op: только пишет в лог. */
    public static void unlockNow(MinecraftServer server) {
        LOG.info("[Maintenance] (no-op) maintenance mode OFF");
    }

    /** Сообщение всем */
    public static void broadcast(MinecraftServer server, String rawText) {
        server.method_3760().method_43514(class_2561.method_43470(rawText), false);
    }

    /** No-op: игроков не кикает, только пишет в лог. */
    public static void kickAllGeneric(MinecraftServer server) {
        LOG.info("[Maintenance] (no-op) skip kicking players");
    }
}
