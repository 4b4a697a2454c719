// Stand-in for Minecraft's ProfileComponent (class_9296): the player profile a skull item shows.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public final class class_9296 {
    private final GameProfile profile;

    public class_9296(GameProfile profile) {
        this.profile = profile;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_9296 p && p.profile.equals(profile);
    }

    @Override
    public int hashCode() {
        return profile.hashCode();
    }
}
