// Stand-in for Minecraft's ClientWorld (class_638): the world as the client holds it (a client-side class_1937).
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;

public class class_638 extends class_1937 {
    // Stand-in constructor: the dimension shown.
    public class_638(class_5321<class_1937> registryKey) {
        super(registryKey, true);
    }

    // An entity the server sent appears in the client world.
    @Override
    protected void onEntityAdded(class_1297 entity) {
        ClientEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
    }

    // Stand-in: particles added by the client, kept so they can be read back (nothing is drawn).
    public final java.util.List<class_2394> particles = new java.util.ArrayList<>();

    public void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        particles.add(parameters);
    }
}
