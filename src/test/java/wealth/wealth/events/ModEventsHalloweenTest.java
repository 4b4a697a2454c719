package wealth.wealth.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3218;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;
import wealth.wealth.utils.DateUtils;

/** During Halloween a zombie loaded into a world keeps the head item it wears; only a bare head may get the flower pumpkin. */
class ModEventsHalloweenTest {
    @Test
    void aZombieLoadedWithAHeadItemKeepsIt() {
        assumeTrue(DateUtils.isHalloweenPeriod(), "the Halloween handlers are registered only then");
        class_3218 world = Host.server(false).method_30002();
        // Without the check, 60 loads all keep the head with chance 0.8^60, below 1e-5.
        for (int i = 0; i < 60; i++) {
            class_1642 zombie = class_1299.field_6051.method_5883(world);
            zombie.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8470));
            zombie.method_5808(8000.5, 64, 8000.5, 0f, 0f);
            world.method_8649(zombie);
            assertEquals(class_1802.field_8470, zombie.method_6118(class_1304.field_6169).method_7909());
        }
    }
}
