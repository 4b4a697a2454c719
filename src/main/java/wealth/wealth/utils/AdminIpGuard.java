/*
 * Lets a connection whose name equals ADMIN_NAME, ignoring case, stay only if its remote IP is in
 * ALLOWED_IPS; otherwise handler.method_52396 is called with a refusal text. register adds the
 * join listener, so it is called once at startup, and each further call adds another listener.
 */
package wealth.wealth.utils;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Set;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class AdminIpGuard {
    private static final String ADMIN_NAME = "admin";

    // ✅ Разрешённые IP
    private static final Set<String> ALLOWED_IPS = Set.of(
            "203.0.113.10"
    );

    public static void register() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.field_14140;

            // === Проверка ника ===
            if (!player.method_5477().getString().equalsIgnoreCase(ADMIN_NAME)) return;

            String ip = extractIp(handler.method_48107());

            System.out.println("[AdminIpGuard] Admin попытка входа с IP: " + ip);

            // A null IP, which extractIp gives for any non-InetSocketAddress, counts as not
            // allowed, so an unknown address type is refused rather than let through.
            if (ip == null || !ALLOWED_IPS.contains(ip)) {
                handler.method_52396(class_2561.method_43470(
                        "Доступ к аккаунту администратора запрещён с этого IP."
                ));
            }
        });
    }

    /**
     * 🔧 Извлекает IP из SocketAddress без рефлексии.
     */
    private static String extractIp(SocketAddress addr) {
        // Uses the resolved address's text form; an unresolved InetSocketAddress has a null
        // getAddress, and then the host string is returned as given.
        if (addr instanceof InetSocketAddress inet) {
            return inet.getAddress() != null
                    ? inet.getAddress().getHostAddress()
                    : inet.getHostString();
        }
        return null;
    }

    private AdminIpGuard() {}
}
