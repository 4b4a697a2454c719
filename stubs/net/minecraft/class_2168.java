// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, with what permission, and where replies go.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;
    private final int level;
    private final String name;

    // Stand-in hook: replies to a console source (no player) are kept here, in order.
    public final List<class_2561> messages = new ArrayList<>();

    // Stand-in hook: the source of a player, with the player's permission level at this moment.
    public class_2168(class_3222 player) {
        this.server = player.method_5682();
        this.player = player;
        this.level = server.method_3835(player.method_7334());
        this.name = player.method_7334().getName();
    }

    // Stand-in hook: the server console, permission level 4.
    public class_2168(MinecraftServer server) {
        this.server = server;
        this.player = null;
        this.level = 4;
        this.name = "Server";
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public String method_9214() {
        return name;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public class_3218 method_9225() {
        return player != null ? player.method_51469() : server.method_30002();
    }

    public class_243 method_9222() {
        return player != null ? player.method_19538() : class_243.field_1353;
    }

    public class_3222 method_44023() {
        return player;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        send(feedback.get());
    }

    public void method_9213(class_2561 message) {
        send(class_2561.method_43473().method_10852(message).method_27692(class_124.field_1061));
    }

    private void send(class_2561 message) {
        if (player != null) player.method_7353(message, false);
        else messages.add(message);
    }
}
