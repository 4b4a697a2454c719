package wealth.wealth.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;
import wealth.wealth.Wealth;
import wealth.wealth.item.ModItems;
import wealth.wealth.utils.DateUtils;

/** An elf spawned in the New Year period fights with the ice sword in its main hand. */
class ElfEntityTest {
    @Test
    void newYearElfHoldsTheIceSwordInItsMainHand() {
        assumeTrue(DateUtils.isNewYearPeriod(), "only during the New Year period");
        MinecraftServer server = Host.server(false);
        class_3218 world = server.method_30002();
        ElfEntity elf = Wealth.ELF.method_5883(world);
        assertEquals(ModItems.ICE_SWORD, elf.method_6047().method_7909());
    }
}
