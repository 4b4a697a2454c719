package wealth.wealth.utils;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerLoginConnectionEvents;
import net.minecraft.class_2561;
import net.minecraft.server.MinecraftServer;

import wealth.wealth.mixin.ServerLoginNetworkHandlerAccessor;

/** Тех. окно длительностью N секунд, пускает только OP. Остальных кикаем. */
public final class MaintenanceWindow {
    private MaintenanceWindow() {}

    /**
     * A value of 0 means no window. Otherwise this is the end time in epoch milliseconds.
     */
    private static volatile long endAtMs = 0L;
    private static volatile boolean registered = false;

    public static synchronized void register() {
        // Guarded so that repeated calls do not register the login and tick handlers twice.
        if (registered) return;
        registered = true;

        // заворачиваем pre-login, чтобы не пускать не-ОП
        ServerLoginConnectionEvents.QUERY_START.register((handler, server, sender, synchronizer) -> {
            if (!isActive()) return;

            // достаём GameProfile игрока из NetworkHandler
            ServerLoginNetworkHandlerAccessor acc = (ServerLoginNetworkHandlerAccessor) handler;

            GameProfile prof = acc.getProfile(); // может быть null на самом раннем шаге
            boolean isOp = false;

            // When the profile is null, fall back to a name lookup. An unknown name leaves isOp
            // false, and that player is disconnected.
            if (prof != null) {
                isOp = isOp(server, prof);
            } else {
                // если профиль ещё не готов — ищем профиль по имени в кеше пользователей
                String name = acc.getProfileName();
                if (name != null) {
                    isOp = server.method_3793()
                            .method_14515(name)
                            .map(p -> isOp(server, p))
                            .orElse(false);
                }
            }

            if (!isOp) {
                handler.method_14380(class_2561.method_43470("§cТехработы ~60 сек. Операторы могут входить."));
            }
        });

        // тикаем каждый тик сервера — когда окно кончится, сообщаем в чат
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Read the volatile once so both checks use the same value. Resetting it to 0 makes
            // the end message fire only once.
            long t = endAtMs;
            if (t != 0 && System.currentTimeMillis() >= t) {
                endAtMs = 0L;
                MaintenanceManager.broadcast(server, "§a[Техработы] Окно завершено.");
            }
        });
    }

    public static boolean isActive() {
        // Uses a single read for the same reason as the tick handler. Once the end time passes,
        // this becomes false even before the tick handler resets it.
        long t = endAtMs;
        return t != 0 && System.currentTimeMillis() < t;
    }

    private static boolean isOp(MinecraftServer server, GameProfile profile) {
        return server.method_3760().method_14569(profile);
    }

    /** Открыть окно на seconds секунд. Все не-операторы будут кикнуты с причиной reason. */
    public static void open(MinecraftServer server, int seconds, String reason) {
        // Multiplying by 1000L keeps the arithmetic in long, so large second counts do not
        // overflow int. For example, 30 gives now + 30000. A second call overwrites the end time.
        endAtMs = System.currentTimeMillis() + seconds * 1000L;
        // кикнуть всех не-операторов
        server.method_3760().method_14571().forEach(p -> {
            // Only players already online are checked here. Later logins are filtered in the
            // QUERY_START handler.
            if (!p.method_5687(2)) {
                p.field_13987.method_52396(class_2561.method_43470("§c" + reason));
            }
        });
        MaintenanceManager.broadcast(server, "§6[Техработы] §fОкно открыто на §e" + seconds + "§f сек. Операторы могут входить.");
    }
}
