// Stand-in for Fabric API's ServerLoginNetworking: only its LoginSynchronizer, handed to login listeners.
package net.fabricmc.fabric.api.networking.v1;

import java.util.concurrent.Future;

public final class ServerLoginNetworking {
    private ServerLoginNetworking() {
    }

    // The login waits for each future handed to it.
    @FunctionalInterface
    public interface LoginSynchronizer {
        void waitFor(Future<?> future);
    }
}
