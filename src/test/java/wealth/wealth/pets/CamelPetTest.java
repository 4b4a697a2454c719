/*
 * Builds a camel pet from saved data, as if loaded with the world rather than summoned, and checks
 * that killing it removes it and puts one camel collar in its owner's inventory. Only the owner
 * UUID and the saddle stack are set, so the collar comes back through the loaded data.
 */
package wealth.wealth.pets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6903;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;
import wealth.wealth.Wealth;
import wealth.wealth.item.ModItems;

/** A summoned camel that dies gives its collar back to its owner. */
class CamelPetTest {
    @Test
    void camelLoadedFromTheWorldGivesItsCollarBackWhenItDies() {
        MinecraftServer server = Host.server(false);
        class_3222 owner = Host.join(server, "PetCamelLoaded");
        class_3218 world = server.method_30002();
        // A summoned camel saved with the world, loaded the way the host loads entities.
        class_2487 data = new class_2487();
        data.method_25927("CamelOwner", owner.method_5667());
        // The saddle entry holds a camel collar stack, encoded with ops bound to the server's
        // registries.
        data.method_10566("CamelSaddle", class_1799.field_24671.encodeStart(
                class_6903.method_46632(class_2509.field_11560, server.method_30611()), new class_1799(ModItems.CAMEL_PET)).result().get());
        CamelPet camel = Wealth.CAMEL_PET.method_5883(world);
        // The data is read before the camel is positioned and added to the world, in the same
        // order as a saved entity being restored.
        camel.method_5749(data);
        camel.method_5808(4.5, 64, 0.5, 0, 0);
        world.method_8649(camel);

        // 1000 damage kills the camel in one call.
        camel.method_5643(world.method_48963().method_48827(), 1000.0f);

        assertTrue(camel.method_31481());
        assertEquals(1, owner.method_31548().method_18861(ModItems.CAMEL_PET));
    }
}
