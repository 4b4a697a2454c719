/*
 * Registers the client receiver for the home overlay payload, applying its flag and name to
 * HomeOverlayClient on the client thread through execute.
 */
package wealth.wealth.utils.claim;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class HomeOverlayNetClient {
    private HomeOverlayNetClient() {}
    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(HomeOverlayS2CPayload.ID,
                (payload, ctx) -> ctx.client().execute(() ->
                        HomeOverlayClient.set(payload.show(), payload.ownerName())));
    }
}
