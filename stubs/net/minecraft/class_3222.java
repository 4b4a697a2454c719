// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a player on the server with network handler and game mode.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    public class_3244 field_13987;
    public final class_3225 field_13974;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, world.method_43126(), 0.0f, profile);
        this.server = server;
        this.field_13974 = new class_3225(this);
    }

    @Override
    public MinecraftServer method_5682() {
        return server;
    }

    public class_2168 method_5671() {
        return new class_2168(this);
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    @Override
    public boolean method_5687(int level) {
        return server.method_3835(method_7334()) >= level;
    }

    @Override
    public boolean method_7337() {
        return field_13974.method_14257() == class_1934.field_9220;
    }

    @Override
    public boolean method_7325() {
        return field_13974.method_14257() == class_1934.field_9219;
    }

    // Creative mode also turns on the creative ability; spectators leave their mount.
    public boolean method_7336(class_1934 gameMode) {
        if (!field_13974.method_30118(gameMode)) {
            return false;
        }
        method_31549().field_7477 = gameMode == class_1934.field_9220;
        if (gameMode == class_1934.field_9219) {
            method_5848();
        }
        return true;
    }

    // Another world: the player leaves the old one and is spawned into the new one at the target.
    public void method_14251(class_3218 targetWorld, double x, double y, double z, float yaw, float pitch) {
        method_5848();
        class_1937 current = method_37908();
        if (current != targetWorld) {
            current.onEntityRemoved(this);
            method_5808(x, y, z, yaw, pitch);
            targetWorld.method_8649(this);
        } else {
            method_5808(x, y, z, yaw, pitch);
        }
    }
}
