// Stand-in for Minecraft's ClientLoginNetworkHandler (class_635): the client side of a login, over its connection.
package net.minecraft;

import wealth.wealth.mixin.ClientLoginNetworkHandlerAccessor;

// Implements the mod's accessor interface as the host's mixin would.
public class class_635 implements ClientLoginNetworkHandlerAccessor {
    private final class_2535 connection;

    // Stand-in constructor: the connection the login runs over.
    public class_635(class_2535 connection) {
        this.connection = connection;
    }

    @Override
    public class_2535 getConnection() {
        return this.connection;
    }
}
