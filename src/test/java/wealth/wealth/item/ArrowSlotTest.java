/*
 * Opens the quiver's menu by using the item, then works its slots with clicks as the server
 * handles them. A non-arrow stack of 5 is carried to quiver slot 0 and refused, stays on the
 * cursor, is put back, and is also refused on a shift-click. A shift-clicked stack of 16 arrows
 * then lands in quiver slot 0 whole. Main inventory slots 9 and 10 match handler slots 9 and 10 in
 * this menu.
 */
package wealth.wealth.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;

/** The quiver's ArrowSlot refuses anything but arrows, whether clicked in or shift-clicked. */
class ArrowSlotTest {
    @Test
    void quiverSlotsTakeArrowsOnly() {
        MinecraftServer server = Host.server(false);
        class_3222 archer = Host.join(server, "ZoneArcher");
        archer.method_6122(class_1268.field_5808, new class_1799(ModItems.QUIVER));
        // Using the quiver opens its menu, which becomes the player's current screen handler read
        // next.
        ModItems.QUIVER.method_7836(archer.method_37908(), archer, class_1268.field_5808);
        class_1703 handler = archer.field_7512;
        class_1661 inv = archer.method_31548();
        inv.method_5447(9, new class_1799(class_1802.field_8600, 5));   // handler slot 9
        inv.method_5447(10, new class_1799(class_1802.field_8107, 16)); // handler slot 10

        // A pickup click on slot 9 lifts the 5-stack onto the cursor; a pickup click on quiver
        // slot 0 then tries to place it there.
        handler.method_7593(9, 0, class_1713.field_7790, archer);
        handler.method_7593(0, 0, class_1713.field_7790, archer);
        // Slot 0 is still empty and the cursor still holds the item, so the place was refused.
        assertTrue(handler.method_7611(0).method_7677().method_7960());
        assertSame(class_1802.field_8600, handler.method_34255().method_7909());
        // The first click drops the stack back into slot 9. The shift-click then finds no quiver
        // slot that accepts it, so all 5 stay.
        handler.method_7593(9, 0, class_1713.field_7790, archer);
        handler.method_7593(9, 0, class_1713.field_7794, archer);
        assertEquals(5, inv.method_5438(9).method_7947());

        // A quick move from slot 10 sends all 16 arrows into quiver slot 0.
        handler.method_7593(10, 0, class_1713.field_7794, archer);
        assertEquals(16, handler.method_7611(0).method_7677().method_7947());
    }
}
