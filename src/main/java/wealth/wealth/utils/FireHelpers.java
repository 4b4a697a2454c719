/*
 * Records a notice for a name. The UUID is taken from method_3760().method_14566 first, then from
 * the profile lookup via method_3793().method_14515. If neither finds one, null is passed, which
 * makes FireNoticeState store the notice under two name-derived keys.
 */
package wealth.wealth.utils;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class FireHelpers {
    private FireHelpers() {}

    public static void addFireNoticeByName(MinecraftServer server, String targetName, String adminName) {
        FireNoticeState.addNotice(server, resolveUuid(server, targetName), targetName, adminName);
    }

    private static UUID resolveUuid(MinecraftServer server, String name) {
        class_3222 online = server.method_3760().method_14566(name);
        if (online != null) return online.method_5667();
        return server.method_3793()
                .method_14515(name)
                .map(GameProfile::getId)
                .orElse(null);
    }
}
