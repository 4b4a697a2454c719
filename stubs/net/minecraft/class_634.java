// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): the client's connection while in a world; gives its registries.
package net.minecraft;

public class class_634 {
    private final class_310 client;
    private final class_7225.class_7874 registryManager;

    // Stand-in constructor: the client and the registries of the world joined.
    public class_634(class_310 client, class_7225.class_7874 registryManager) {
        this.client = client;
        this.registryManager = registryManager;
    }

    public class_7225.class_7874 method_29091() {
        return this.registryManager;
    }
}
