/*
 * Tests buying the medic's item with id 2 as a three-step exchange: a request, which the server
 * answers with a confirm-screen payload naming the amphibia genome and its price of 350, then a
 * confirm, which takes the gold and gives one item. With the 100 Gold of a first join, both the
 * request and a bare confirm are refused with a message, and no item or screen is given.
 */
package wealth.wealth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.item.ModItems;
import wealth.wealth.utils.ConfirmMedicBuyC2SPacketPayload;
import wealth.wealth.utils.MoneyManager;
import wealth.wealth.utils.OpenMedicBuyConfirmS2CPacketPayload;
import wealth.wealth.utils.RequestMedicBuyC2SPacketPayload;

/** A genome bought from the medic through the request, confirm-screen and confirm payloads. */
class MedicBuyTest {
    @Test
    void genomeIsSoldOnlyAfterConfirmationAndWithEnoughGold() {
        MinecraftServer server = Host.server(false);
        class_3222 buyer = Host.join(server, "EcoMedicBuyer"); // 100 from the first join
        // Clears the sent-packet record so only packets from this test are checked.
        buyer.field_13987.sent.clear();
        try {
            ClientPlayNetworking.connect(buyer);
            ClientPlayNetworking.send(new RequestMedicBuyC2SPacketPayload(2));
            ClientPlayNetworking.send(new ConfirmMedicBuyC2SPacketPayload(2)); // a confirm without the price is refused too
            // Exactly two refusals, one for the request and one for the confirm.
            assertEquals(2, buyer.messages.stream().filter(m -> m.getString().equals("§cНедостаточно средств.")).count());
            assertEquals(100, MoneyManager.get(buyer));
            assertEquals(0, buyer.method_31548().method_18861(ModItems.GENOM_AMPHIBIA));
            assertFalse(buyer.field_13987.sent.stream().anyMatch(p -> p instanceof OpenMedicBuyConfirmS2CPacketPayload));

            // 400 covers the 350 price; the request alone still takes nothing.
            MoneyManager.set(buyer, 400);
            ClientPlayNetworking.send(new RequestMedicBuyC2SPacketPayload(2));
            assertTrue(buyer.field_13987.sent.contains(new OpenMedicBuyConfirmS2CPacketPayload(2, "Геном амфибии", 350)));
            assertEquals(400, MoneyManager.get(buyer));

            ClientPlayNetworking.send(new ConfirmMedicBuyC2SPacketPayload(2));
            // 400 - 350 leaves 50, and one amphibia genome is now in the inventory.
            assertEquals(50, MoneyManager.get(buyer));
            assertEquals(1, buyer.method_31548().method_18861(ModItems.GENOM_AMPHIBIA));
        } finally {
            ClientPlayNetworking.connect(null);
        }
    }
}
