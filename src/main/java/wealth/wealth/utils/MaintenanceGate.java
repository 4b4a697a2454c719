package wealth.wealth.utils;

import java.util.concurrent.atomic.AtomicBoolean;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2561;
import net.minecraft.server.MinecraftServer;

/** Простой фильтр входа. Хранит состояние и кикает входящих через event. */
public final class MaintenanceGate {
    private MaintenanceGate() {}

    private static final AtomicBoolean ACTIVE = new AtomicBoolean(false);
    private static volatile String REASON = "Технические работы";

    /** Включить гейт с причиной. */
    public static void enable(String reason) {
        ACTIVE.set(true);
        // A null or blank reason keeps the previous REASON, which may not be the default.
        if (reason != null && !reason.isBlank()) REASON = reason;
    }

    /** Выключить гейт. */
    public static void disable() {
        ACTIVE.set(false);
        // Resets the reason so the next enable without a reason shows the default text.
        REASON = "Технические работы";
    }

    public static boolean isActive() { return ACTIVE.get(); }
    public static String reason() { return REASON; }

    /** Повесить блокировку входа для всех. */
    public static void registerLifecycle() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // This check runs after the player has joined, and it applies to every player,
            // operators included.
            if (ACTIVE.get()) {
                // Лайт-урезанная версия: любой вход во время работ — кик.
                handler.method_52396(class_2561.method_43470("§c" + REASON + ". Зайди попозже."));
            }
        });
    }

    /** Сообщения админу/в чат. */
    public static void broadcast(MinecraftServer server, String msg) {
        server.method_3760().method_43514(class_2561.method_43470(msg), false);
    }
}
