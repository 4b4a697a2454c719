package wealth.wealth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.pets.CamelPet;
import wealth.wealth.utils.SitCamelPacketPayload;

/** The pet_sit payload makes the sender's own camel sit or stand, and nobody else's; a sitting camel holds still. */
class CamelSitTest {
    @Test
    void sitPayloadSitsAndStandsTheSendersCamel() {
        MinecraftServer server = Host.server(false);
        class_3222 owner = Host.join(server, "PetSitOwner");
        class_3222 other = Host.join(server, "PetSitOther");
        class_3218 world = server.method_30002();
        // The camel's constructor links it to its online owner, and the collar goes into its slot
        // (what the collar's summon does).
        CamelPet camel = new CamelPet(Wealth.CAMEL_PET, world, owner.method_5667());
        world.method_8649(camel);
        camel.addSaddle();

        try {
            ClientPlayNetworking.connect(other);
            ClientPlayNetworking.send(new SitCamelPacketPayload(true));
            assertFalse(camel.method_45350());

            ClientPlayNetworking.connect(owner);
            ClientPlayNetworking.send(new SitCamelPacketPayload(true));
            assertTrue(camel.method_45350());
            camel.method_18800(0.3, 0.0, 0.3);
            server.tick();
            assertEquals(0.0, camel.method_18798().field_1352);
            assertEquals(0.0, camel.method_18798().field_1350);
            ClientPlayNetworking.send(new SitCamelPacketPayload(false));
            assertFalse(camel.method_45350());
        } finally {
            ClientPlayNetworking.connect(null);
        }
    }
}
