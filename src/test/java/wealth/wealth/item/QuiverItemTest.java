/*
 * Opens the quiver's menu in two ways and checks that arrows moved into it are written to the
 * stack's quiver-inventory component. The first pass opens it by using the held item, moves 20
 * arrows into the quiver's first slot with two clicks, closes the menu and reads the component.
 * The second pass wears the same stack and opens it by sending the payload over Fabric networking.
 * Finding the 20 arrows in menu slot 0 then shows the stored arrows are loaded again when the menu
 * opens.
 */
package wealth.wealth.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;
import wealth.wealth.ModComponents;
import wealth.wealth.hud.quiver.QuiverScreenHandler;

/** The quiver opens on use and, worn, by payload; its arrows are kept in its component (arrows-only: ArrowSlotTest). */
class QuiverItemTest {
    @Test
    void quiverKeepsItsArrowsAcrossOpenings() {
        MinecraftServer server = Host.server(false);
        class_3222 player = Host.join(server, "ItmQuiver");
        class_1799 quiver = new class_1799(ModItems.QUIVER);
        player.method_5673(class_1304.field_6173, quiver);
        player.method_31548().method_5447(9, new class_1799(class_1802.field_8107, 20));

        ModItems.QUIVER.method_7836(player.method_37908(), player, class_1268.field_5808);
        class_1703 menu = assertInstanceOf(QuiverScreenHandler.class, player.field_7512);
        // Two clicks of the same kind move the 20 arrows: the first on menu slot 9 takes them up
        // and the second on slot 0, the quiver's first slot, puts them down.
        menu.method_7593(9, 0, class_1713.field_7790, player);
        menu.method_7593(0, 0, class_1713.field_7790, player);
        // The component is read only after the menu is closed, so the arrows must be stored by
        // this point.
        player.method_7346();
        var saved = quiver.method_57824(ModComponents.QUIVER_INVENTORY).getInventory();
        assertEquals(class_1802.field_8107, saved.get(0).method_7909());
        assertEquals(20, saved.get(0).method_7947());
        assertEquals(0, player.method_31548().method_18861(class_1802.field_8107));

        // Worn in the chest slot, the payload opens it with the arrows still inside.
        player.method_5673(class_1304.field_6173, class_1799.field_8037);
        player.method_5673(class_1304.field_6174, quiver);
        // Connects this player first so that the payload sent next is handled as coming from them.
        ClientPlayNetworking.connect(player);
        ClientPlayNetworking.send(new QuiverItem.OpenQuiverPayload());
        menu = assertInstanceOf(QuiverScreenHandler.class, player.field_7512);
        assertEquals(20, menu.method_7611(0).method_7677().method_7947());
    }
}
