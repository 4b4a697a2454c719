/*
 * Follows the backpack through its lifecycle. Using it from a held stack of two moves one into the
 * chest slot. A client payload opens its menu, where slots take up to 16 items each and refuse
 * another backpack. Closing the menu saves the contents into a data component on the worn stack.
 * Taking the backpack off returns the stored items and empties the stored copy. Breaking it while
 * the menu is open also gets every item back. Each test connects the player so payloads reach the
 * server, and ticks between steps.
 */
package wealth.wealth.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
import wealth.wealth.hud.backpack.BackpackScreenHandler;

/** Backpack equip on use, open by payload, store through the handler, contents back on unequip. */
class BackpackItemTest {
    @Test
    void wornBackpackStoresItemsAndGivesThemBackWhenTakenOff() {
        MinecraftServer server = Host.server(false);
        class_3222 player = Host.join(server, "ItmBackpack");
        // A stack of two shows that use equips only one backpack and leaves the other in hand.
        class_1799 held = new class_1799(ModItems.BACKPACK_CHEST, 2);
        player.method_5673(class_1304.field_6173, held);

        ModItems.BACKPACK_CHEST.method_7836(player.method_37908(), player, class_1268.field_5808);
        class_1799 worn = player.method_6118(class_1304.field_6174);
        assertEquals(ModItems.BACKPACK_CHEST, worn.method_7909());
        assertEquals(1, worn.method_7947());
        assertEquals(1, held.method_7947());
        server.tick();

        // Open through the client payload and move 40 ingots from main slot 9 (menu slot 9):
        // a backpack slot takes 16, the rest goes back.
        player.method_31548().method_5447(9, new class_1799(class_1802.field_8620, 40));
        ClientPlayNetworking.connect(player);
        ClientPlayNetworking.send(new BackpackItem.OpenBackpackPayload());
        class_1703 menu = assertInstanceOf(BackpackScreenHandler.class, player.field_7512);
        // Lifts 40 ingots, drops them into backpack slot 0, which keeps 16 and leaves 24 on the
        // cursor, then returns those 24 to slot 9.
        menu.method_7593(9, 0, class_1713.field_7790, player);
        menu.method_7593(0, 0, class_1713.field_7790, player);
        menu.method_7593(9, 0, class_1713.field_7790, player);
        // A backpack refuses itself.
        player.method_31548().method_5447(10, new class_1799(ModItems.BACKPACK_CHEST));
        // Lifts the backpack item and tries backpack slot 1, which refuses it; the third click
        // puts it back in slot 10, leaving slot 1 empty.
        menu.method_7593(10, 0, class_1713.field_7790, player);
        menu.method_7593(1, 0, class_1713.field_7790, player);
        menu.method_7593(10, 0, class_1713.field_7790, player);
        // Closing the menu writes its slots into the BACKPACK_INVENTORY component of the worn
        // stack, read on the next line.
        player.method_7346();
        var saved = worn.method_57824(ModComponents.BACKPACK_INVENTORY).getInventory();
        assertEquals(16, saved.get(0).method_7947());
        assertTrue(saved.get(1).method_7960());
        // 40 ingots minus the 16 stored leaves 24 in the player inventory.
        assertEquals(24, player.method_31548().method_18861(class_1802.field_8620));
        server.tick();

        // Taken off into the inventory: the ingots come back and the stored copy is emptied.
        player.method_5673(class_1304.field_6174, class_1799.field_8037);
        player.method_31548().method_5447(20, worn);
        // After a tick the 16 stored ingots are back: 24 plus 16 makes 40.
        server.tick();
        assertEquals(40, player.method_31548().method_18861(class_1802.field_8620));
        class_1799 inInventory = player.method_31548().method_5438(20);
        // Every stored slot on the unequipped stack is empty, so the same items cannot be taken
        // out a second time.
        assertTrue(inInventory.method_57824(ModComponents.BACKPACK_INVENTORY).getInventory().stream().allMatch(class_1799::method_7960));
    }

    @Test
    void backpackBrokenWhileOpenGivesItsItemsBack() {
        MinecraftServer server = Host.server(false);
        class_3222 player = Host.join(server, "ItmBackpackBreak");
        class_1799 worn = new class_1799(ModItems.BACKPACK_CHEST);
        player.method_5673(class_1304.field_6174, worn);
        server.tick();
        player.method_31548().method_5447(9, new class_1799(class_1802.field_8620, 20));
        ClientPlayNetworking.connect(player);
        ClientPlayNetworking.send(new BackpackItem.OpenBackpackPayload());
        class_1703 menu = player.field_7512;
        // 16 ingots go to backpack slot 0 and 4 to slot 1; with one point left, taking slot 0 breaks it.
        menu.method_7593(9, 0, class_1713.field_7790, player);
        menu.method_7593(0, 0, class_1713.field_7790, player);
        menu.method_7593(1, 0, class_1713.field_7790, player);
        // Damage set to maximum durability minus one leaves one point, which the next take from
        // slot 0 uses up.
        worn.method_7974(worn.method_7936() - 1);
        menu.method_7593(0, 0, class_1713.field_7790, player);
        // The chest slot is empty: the backpack broke during the click.
        assertTrue(player.method_6118(class_1304.field_6174).method_7960());
        player.method_7346();
        server.tick();
        // After closing and a tick the player holds all 20 again, including those still in the
        // broken backpack when it went.
        assertEquals(20, player.method_31548().method_18861(class_1802.field_8620));
    }
}
