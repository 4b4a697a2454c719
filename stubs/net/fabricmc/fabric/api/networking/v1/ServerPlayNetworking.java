// Stand-in for Fabric API's ServerPlayNetworking: server receivers of client payloads, and sending to a player's client in process.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7225;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    public static synchronized <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        if (RECEIVERS.containsKey(type.comp_2242())) {
            return false;
        }
        RECEIVERS.put(type.comp_2242(), handler);
        return true;
    }

    // Encodes with the S2C codec, decodes a copy, records it on the player's network handler and hands it to the in-process client.
    public static void send(class_3222 player, class_8710 payload) {
        class_8710 copy = roundTrip(PayloadTypeRegistry.playS2C(), payload, "S2C");
        player.field_13987.sent.add(copy);
        ClientPlayNetworking.receive(player, copy);
    }

    public static PacketSender getSender(class_3222 player) {
        return payload -> send(player, payload);
    }

    // Stand-in hook: a payload from the player's client reaches the server receiver registered for its id.
    @SuppressWarnings("unchecked")
    public static void receive(class_3222 player, class_8710 payload) {
        class_8710 copy = roundTrip(PayloadTypeRegistry.playC2S(), payload, "C2S");
        PlayPayloadHandler<class_8710> handler;
        synchronized (ServerPlayNetworking.class) {
            handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(copy.method_56479().comp_2242());
        }
        if (handler != null) {
            // Runs the handler at once on the calling thread; Fabric API runs play payload
            // handlers on the server thread.
            handler.receive(copy, () -> player);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_8710> T roundTrip(PayloadTypeRegistry<class_9129> registry, T payload, String direction) {
        class_8710.class_9154<T> id = (class_8710.class_9154<T>) payload.method_56479();
        class_9139<? super class_9129, T> codec = registry.codecFor(id);
        if (codec == null) {
            throw new IllegalArgumentException("Payload " + id.comp_2242() + " is not registered for " + direction);
        }
        class_9129 buf = new class_9129(class_7225.class_7874.REGISTRIES);
        codec.encode(buf, payload);
        T copy = codec.decode(buf);
        if (buf.readableBytes() != 0) {
            throw new IllegalStateException("Payload " + id.comp_2242() + " left " + buf.readableBytes() + " bytes unread");
        }
        return copy;
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    @FunctionalInterface
    public interface Context {
        class_3222 player();

        default MinecraftServer server() {
            return player().method_5682();
        }
    }
}
