// Stand-in for Minecraft's ServerLoginNetworkHandler (class_3248): a login in progress that may be refused.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;
import wealth.wealth.mixin.ServerLoginNetworkHandlerAccessor;

// Implements the mod's accessor interface as the host's mixin would (the field names are the accessor's targets).
public class class_3248 implements ServerLoginNetworkHandlerAccessor {
    private final MinecraftServer server;
    private final class_2535 connection;
    private final GameProfile profile;
    private final String profileName;
    // Stand-in: the reason given when a login listener refused the player (null while allowed).
    public class_2561 disconnectReason;

    public class_3248(MinecraftServer server, class_2535 connection, GameProfile profile) {
        this.server = server;
        this.connection = connection;
        this.profile = profile;
        this.profileName = profile.getName();
    }

    public void method_14380(class_2561 reason) {
        if (disconnectReason == null) {
            disconnectReason = reason;
        }
    }

    @Override
    public GameProfile getProfile() {
        return profile;
    }

    @Override
    public String getProfileName() {
        return profileName;
    }
}
