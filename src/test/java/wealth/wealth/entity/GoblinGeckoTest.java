/*
 * Creates a goblin from its registered entity type in the server's main world and checks, with no
 * tick, that creation alone puts the ice sword in its main hand.
 */
package wealth.wealth.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;
import wealth.wealth.Wealth;
import wealth.wealth.item.ModItems;

/** A spawned goblin fights with the ice sword in its main hand. */
class GoblinGeckoTest {
    @Test
    void spawnedGoblinHoldsTheIceSwordInItsMainHand() {
        MinecraftServer server = Host.server(false);
        class_3218 world = server.method_30002();
        GoblinGecko goblin = Wealth.GOBLIN.method_5883(world);
        assertEquals(ModItems.ICE_SWORD, goblin.method_6047().method_7909());
    }
}
