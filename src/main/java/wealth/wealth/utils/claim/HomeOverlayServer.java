/*
 * Sends players the home overlay state derived from whether their current chunk is claimed,
 * resolving the owner name through the server's profile cache.
 */
package wealth.wealth.utils.claim;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3312;

public final class HomeOverlayServer {
    private HomeOverlayServer() {}

    public static void updateFor(class_3222 player) {
        class_3218 world = player.method_51469();
        Claim claim = ClaimsState.get(world).getAt(world, player.method_24515());

        // Shown only when the chunk containing the player's block position has a claim in the
        // shared ClaimsState.
        boolean show = (claim != null);
        String owner = "";
        if (show) {
            class_3312 cache = player.method_5682().method_3793();
            // Falls back to "???" when there is no profile cache, the claim has no owner, or the
            // cache has no profile for that UUID.
            owner = (cache != null && claim.owner != null)
                    ? cache.method_14512(claim.owner).map(GameProfile::getName).orElse("???")
                    : "???";
        }

        // Sends a packet on every call, even when the state has not changed.
        ServerPlayNetworking.send(player, new HomeOverlayS2CPayload(show, owner));
    }


    public static void hide(class_3222 player) {
        ServerPlayNetworking.send(player, new HomeOverlayS2CPayload(false, ""));
    }
}
