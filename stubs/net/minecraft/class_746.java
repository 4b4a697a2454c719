// Stand-in for Minecraft's ClientPlayerEntity (class_746): the local player, with the permission level the server told the client.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import wealth.wealth.mixin.ClientPlayerEntityAccessor;

// Implements the mod's accessor interface as the host's mixin would.
public class class_746 extends class_742 implements ClientPlayerEntityAccessor {
    private final class_310 client;
    private int clientPermissionLevel;

    // Stand-in constructor: the client, the world joined and the account's profile.
    public class_746(class_310 client, class_638 world, GameProfile profile) {
        super(world, profile);
        this.client = client;
    }

    @Override
    public boolean method_5687(int level) {
        return this.clientPermissionLevel >= level;
    }

    @Override
    public int getClientPermissionLevel() {
        return this.clientPermissionLevel;
    }

    // Stand-in hook: the permission level the server sent (0 to 4).
    public void setClientPermissionLevel(int level) {
        this.clientPermissionLevel = level;
    }
}
