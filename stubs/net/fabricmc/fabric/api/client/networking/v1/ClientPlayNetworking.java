// Stand-in for Fabric API's ClientPlayNetworking: the client half of the in-process payload bus.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    private static volatile class_3222 connectedAs;

    private ClientPlayNetworking() {
    }

    public static synchronized <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        if (RECEIVERS.containsKey(type.comp_2242())) {
            return false;
        }
        RECEIVERS.put(type.comp_2242(), handler);
        return true;
    }

    // Sends to the server as the connected player (through the C2S codec).
    public static void send(class_8710 payload) {
        class_3222 player = connectedAs;
        if (player == null) {
            throw new IllegalStateException("Cannot send packets when not in game!");
        }
        ServerPlayNetworking.receive(player, payload);
    }

    // Stand-in hook: which server player the in-process client plays as (null = not connected).
    // Connecting fires ClientPlayConnectionEvents.JOIN with the client's network handler (null before class_310 joined a world).
    public static void connect(class_3222 serverPlayer) {
        connectedAs = serverPlayer;
        if (serverPlayer != null) {
            class_310 client = class_310.method_1551();
            ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(client.method_1562(), ClientPlayNetworking::send, client);
        }
    }

    // Stand-in hook: a payload the server sent to a player; handled only if the client plays as that player.
    @SuppressWarnings("unchecked")
    public static void receive(class_3222 player, class_8710 payload) {
        if (player == null || player != connectedAs) {
            return;
        }
        PlayPayloadHandler<class_8710> handler;
        synchronized (ClientPlayNetworking.class) {
            handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479().comp_2242());
        }
        if (handler != null) {
            handler.receive(payload, () -> class_310.method_1551());
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    @FunctionalInterface
    public interface Context {
        class_310 client();
    }
}
