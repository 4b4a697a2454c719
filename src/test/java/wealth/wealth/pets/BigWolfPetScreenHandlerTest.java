/*
 * Opens the big wolf's menu as its owner and quick-moves a stack of three items from the owner's
 * hotbar into the pet. It then closes the menu, reopens it and moves the stack back. Because
 * reopening yields a new menu object, the items must be kept by the wolf between openings, not by
 * the menu.
 */
package wealth.wealth.pets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;
import wealth.wealth.Wealth;
import wealth.wealth.hud.bigwolf.BigWolfPetScreenHandler;

/** The wolf's nine-slot menu (owner sneak-click) moves stacks between the pet and the player. */
class BigWolfPetScreenHandlerTest {
    /**
     * Interacting with the wolf must leave a BigWolfPetScreenHandler as the player's open menu;
     * the type check fails the test otherwise.
     */
    private static class_1703 open(BigWolfPet wolf, class_3222 owner) {
        wolf.method_5992(owner, class_1268.field_5808);
        return assertInstanceOf(BigWolfPetScreenHandler.class, owner.field_7512);
    }

    @Test
    void shiftClickMovesAStackIntoThePetAndBack() {
        MinecraftServer server = Host.server(false);
        class_3222 owner = Host.join(server, "ZoneWolfOwner");
        class_3218 world = server.method_30002();
        BigWolfPet wolf = Wealth.BIG_WOLF.method_5883(world);
        wolf.method_6174(owner.method_5667());
        wolf.method_5808(2.5, 64, 0.5, 0, 0);
        world.method_8649(wolf);
        // The owner is set sneaking because the menu opens on the owner's sneak-click.
        owner.method_5660(true);
        class_1661 inv = owner.method_31548();
        inv.method_5447(0, new class_1799(class_1802.field_8477, 3)); // hotbar 0 = handler slot 36

        class_1703 first = open(wolf, owner);
        // Handler slot 36 is hotbar slot 0, so this quick-move takes all three items out of the
        // player inventory and into the pet.
        first.method_7593(36, 0, class_1713.field_7794, owner);
        assertTrue(inv.method_5438(0).method_7960());
        owner.method_7346();

        class_1703 again = open(wolf, owner);
        assertNotSame(first, again);
        assertEquals(3, again.method_7611(0).method_7677().method_7947());
        // Quick-moving pet slot 0 sends the stack back to the player, who again holds all three.
        again.method_7593(0, 0, class_1713.field_7794, owner);
        assertTrue(again.method_7611(0).method_7677().method_7960());
        assertEquals(3, inv.method_18861(class_1802.field_8477));
    }
}
