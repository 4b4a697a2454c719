package wealth.wealth.auth.server;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

import wealth.wealth.utils.PlayerVisualServerSync;

/**
 * Server half of the Wealth sign-in. Sign-in itself happens on the client; the server only
 * learns the account's gender, which picks the player's default skin for everyone.
 */
public final class WealthAuthServerNetworking {
    private WealthAuthServerNetworking() {}

    /**
     * Runs in the common initializer, so it touches no client class.
     */
    public static void register() {
        PayloadTypeRegistry.playC2S().register(AuthGenderC2SPayload.ID, AuthGenderC2SPayload.CODEC);

        // Пол вошедшего аккаунта: сохраняем и рассылаем всем
        ServerPlayNetworking.registerGlobalReceiver(AuthGenderC2SPayload.ID,
                (payload, context) -> context.server().execute(() ->
                        PlayerVisualServerSync.setAndBroadcast(context.player(), payload.gender())));

        // Выход: убираем внешность игрока
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
                PlayerVisualServerSync.removeAndBroadcast(handler.field_14140));
    }
}
