/*
 * Checks that the camel collar, used while the camel cooldown effect is on the player, returns
 * FAIL, stays in hand as a single item and spawns no camel pet within 100 blocks.
 */
package wealth.wealth.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;
import wealth.wealth.events.ModEffects;
import wealth.wealth.pets.CamelPet;

/** The camel collar is refused and kept while the camel cooldown effect is on (the summon itself casts to the mixin's CamelEntityAccessor). */
class CamelPetItemTest {
    @Test
    void collarIsRefusedAndKeptDuringCooldown() {
        MinecraftServer server = Host.server(false);
        class_3222 player = Host.join(server, "PetCamelCooldown");
        player.method_6122(class_1268.field_5808, new class_1799(ModItems.CAMEL_PET));
        // A 2400-tick effect is still running when the collar is used on the next line.
        player.method_6092(new class_1293(ModEffects.CAMEL_ACTIVATE_EFFECT, 2400, 0, false, false, true));

        class_1271<class_1799> result = ModItems.CAMEL_PET.method_7836(player.method_37908(), player, class_1268.field_5808);

        assertEquals(class_1269.field_5814, result.method_5467());
        assertSame(ModItems.CAMEL_PET, player.method_6047().method_7909());
        assertEquals(1, player.method_6047().method_7947());
        // No CamelPet within 100 blocks of the player shows the refused use spawned nothing.
        assertTrue(server.method_30002().method_8390(CamelPet.class, player.method_5829().method_1014(100.0), c -> true).isEmpty());
    }
}
