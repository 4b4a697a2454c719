/*
 * Sends the drop-confirm payload through the client networking hook and checks what lands in the
 * world: first menu slot 9, then the cursor through -999, then a slot number past the end, which
 * must add nothing. Drops are found by searching a fixed box around the player.
 */
package wealth.wealth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1542;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.item.ModItems;
import wealth.wealth.utils.DropConfirmedC2SPacketPayload;

/** A confirmed drop from the client throws the item from the menu slot, or from the cursor (-999), into the world. */
class DropConfirmedTest {
    @Test
    void confirmedDropThrowsFromSlotAndCursor() {
        MinecraftServer server = Host.server(false);
        class_3222 player = Host.join(server, "ItmDrop");
        // Moves the player far from spawn, so the box in drops(), about 10 blocks each way from
        // here, sees only items this test throws.
        player.method_5808(6000.5, 64, 6000.5, 0f, 0f);
        player.method_31548().method_5447(9, new class_1799(ModItems.QUIVER));
        class_1703 menu = player.field_7512;
        ClientPlayNetworking.connect(player);

        ClientPlayNetworking.send(new DropConfirmedC2SPacketPayload(9));
        assertTrue(menu.method_7611(9).method_7677().method_7960());
        assertEquals(List.of(ModItems.QUIVER), drops(player));

        menu.method_34254(new class_1799(ModItems.KIPPAH));
        ClientPlayNetworking.send(new DropConfirmedC2SPacketPayload(-999));
        assertTrue(menu.method_34255().method_7960());
        assertEquals(List.of(ModItems.QUIVER, ModItems.KIPPAH), drops(player));

        // A slot number the menu doesn't have drops nothing.
        ClientPlayNetworking.send(new DropConfirmedC2SPacketPayload(menu.field_7761.size()));
        // The list is unchanged, so the out-of-range slot threw nothing.
        assertEquals(List.of(ModItems.QUIVER, ModItems.KIPPAH), drops(player));
    }

    /**
     * Item types of the item entities in the box, in the order the world returns them; the
     * equality checks expect the quiver to come before the kippah.
     */
    private static List<class_1792> drops(class_3222 player) {
        return player.method_51469().method_8390(class_1542.class, new class_238(5990, 54, 5990, 6010, 74, 6010), e -> true)
                .stream().map(e -> e.method_6983().method_7909()).toList();
    }
}
