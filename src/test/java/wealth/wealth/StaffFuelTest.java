package wealth.wealth;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.fabricmc.fabric.api.registry.FuelRegistry;
import org.junit.jupiter.api.Test;
import wealth.wealth.item.ModItems;

/** The initializer registers the staff as furnace fuel for 100 ticks. */
class StaffFuelTest {
    @Test
    void staffBurnsForOneHundredTicks() {
        Host.init();
        assertEquals(100, FuelRegistry.INSTANCE.get(ModItems.STAFF));
    }
}
