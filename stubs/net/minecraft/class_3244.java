// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): a joined player's connection; records what is sent.
package net.minecraft;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.MinecraftServer;

public class class_3244 {
    public class_3222 field_14140;
    // Stand-in: every payload and packet sent to this player, in order.
    public final List<Object> sent = new ArrayList<>();
    // Stand-in: the reason given when the server disconnected this player (null while connected).
    public class_2561 disconnectReason;

    private final MinecraftServer server;
    private final class_2535 connection;

    public class_3244(MinecraftServer server, class_2535 connection, class_3222 player) {
        this.server = server;
        this.connection = connection;
        this.field_14140 = player;
    }

    public class_3222 method_32311() {
        return field_14140;
    }

    public SocketAddress method_48107() {
        return connection.method_10755();
    }

    // A custom payload packet goes the way of ServerPlayNetworking.send (recorded as its payload, delivered to the client).
    public void method_14364(class_2596<?> packet) {
        if (packet instanceof class_2658 payloadPacket) {
            ServerPlayNetworking.send(field_14140, payloadPacket.comp_1646());
        } else {
            sent.add(packet);
        }
    }

    public void method_52396(class_2561 reason) {
        if (disconnectReason != null) {
            return;
        }
        disconnectReason = reason;
        server.disconnect(field_14140);
    }
}
