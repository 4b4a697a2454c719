/*
 * Uses a bandage on a player at 10 health and expects 17 health and the one-item stack emptied, so
 * any change to the heal amount or to consumption fails here.
 */
package wealth.wealth.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;

/** A bandage heals 7 HP and is used up. */
class BandageItemTest {
    @Test
    void bandageHealsSevenAndIsConsumed() {
        MinecraftServer server = Host.server(false);
        class_3222 player = Host.join(server, "ItmBandage");
        class_1799 bandage = new class_1799(ModItems.BANDAGE);
        player.method_5673(class_1304.field_6173, bandage);
        // Starting at 10 keeps 10 plus 7 under the default 20-point maximum, so the heal is not
        // capped.
        player.method_6033(10f);

        ModItems.BANDAGE.method_7836(player.method_37908(), player, class_1268.field_5808);
        assertEquals(17f, player.method_6032());
        assertTrue(bandage.method_7960());
    }
}
