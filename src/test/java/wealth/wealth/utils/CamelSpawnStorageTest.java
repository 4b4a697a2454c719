package wealth.wealth.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;
import wealth.wealth.Wealth;
import wealth.wealth.pets.CamelPet;

/** The camel links saved (as the collar's summon does after the mixin cast) come back at server start, beside an ownerless camel. */
class CamelSpawnStorageTest {
    @Test
    void savedCamelIsRememberedAgainWhenTheServerStarts() {
        MinecraftServer server = Host.server(false);
        class_3222 rider = Host.join(server, "ZoneRider");
        CamelPet camel = new CamelPet(Wealth.CAMEL_PET, server.method_30002(), rider.method_5667());
        Wealth.CAMEL_PET.method_5883(server.method_30002());
        CamelSpawnStorage.save();
        CamelPersistentMemory.clear(rider.method_5667());
        assertNull(CamelPersistentMemory.getAll().get(rider.method_5667()));

        Host.server(false);

        assertEquals(camel.method_5667(), CamelPersistentMemory.getAll().get(rider.method_5667()));
    }
}
