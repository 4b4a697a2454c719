/*
 * Tests guard payloads against a guard spawned at (10.5, 64, 10.5) on a fresh server. The settings
 * payload must change the guard only when sent by the player who has this guard's settings screen
 * open, and a later screen must show the stored flags. Removal runs as a request, a confirm-screen
 * payload from the server and a confirm, at a price of 150, and it is refused when the player has
 * less or lacks the screen. A guard whose supporting block is broken must settle where it lands.
 */
package wealth.wealth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1642;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5575;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.entity.GuardEntity;
import wealth.wealth.hud.guard.GuardScreenHandler;
import wealth.wealth.utils.ConfirmGuardRemoveC2SPacketPayload;
import wealth.wealth.utils.MoneyManager;
import wealth.wealth.utils.OpenGuardRemoveConfirmS2CPacketPayload;
import wealth.wealth.utils.RequestGuardRemoveC2SPacketPayload;
import wealth.wealth.utils.UpdateGuardSettingsC2SPacketPayload;

/** Guard settings through their payload; paid guard removal through its payloads; a fallen guard settles. */
class GuardPayloadsTest {
    /**
     * Positions the guard before adding it to the world; the drop check on removal relies on x
     * being 10.5.
     */
    private static GuardEntity guard(class_3218 world) {
        GuardEntity guard = new GuardEntity(Wealth.GUARD, world);
        guard.method_5808(10.5, 64, 10.5, 0, 0);
        world.method_8649(guard);
        return guard;
    }

    @Test
    void settingsPayloadChangesTheGuardsFlags() {
        MinecraftServer server = Host.server(false);
        class_3218 world = server.method_30002();
        class_3222 player = Host.join(server, "EcoGuardSetter");
        class_3222 stranger = Host.join(server, "EcoGuardStranger");
        GuardEntity guard = guard(world);
        class_1642 zombie = new class_1642(class_1299.field_6051, world);
        world.method_8649(zombie);
        // method_18395 holds for the zombie before any change and must fail after the flags (true,
        // true, false) are sent.
        assertTrue(guard.method_18395(zombie));
        // The player right-clicks the guard, which opens its settings screen.
        guard.method_5664(player, guard.method_19538(), class_1268.field_5808);
        try {
            // A player without this guard's settings screen open changes nothing.
            ClientPlayNetworking.connect(stranger);
            // The payload names the guard by entity id; the player's identical payload below is
            // the one that takes effect.
            ClientPlayNetworking.send(new UpdateGuardSettingsC2SPacketPayload(true, true, false, guard.method_5628()));
            assertTrue(guard.method_18395(zombie));
            ClientPlayNetworking.connect(player);
            ClientPlayNetworking.send(new UpdateGuardSettingsC2SPacketPayload(true, true, false, guard.method_5628()));
        } finally {
            ClientPlayNetworking.connect(null);
        }
        assertFalse(guard.method_18395(zombie));
        // The settings screen the guard opens next shows the stored flags.
        guard.method_5664(player, guard.method_19538(), class_1268.field_5808);
        // The cast fails if the interaction did not open a GuardScreenHandler.
        GuardScreenHandler screen = (GuardScreenHandler) player.field_7512;
        assertEquals(guard.method_5628(), screen.getGuardEntityId());
        // The three getters must return the sent flags in order: true, true, false.
        assertTrue(screen.getInitialPeaceful());
        assertTrue(screen.getInitialOnlyPk());
        assertFalse(screen.getInitialBuilders());
    }

    @Test
    void removalCosts150AndDropsTheGuardSpawnEgg() {
        MinecraftServer server = Host.server(false);
        class_3218 world = server.method_30002();
        class_3222 player = Host.join(server, "EcoGuardRemover");
        class_3222 stranger = Host.join(server, "EcoGuardRemoveStranger");
        GuardEntity guard = guard(world);
        int id = guard.method_5628();
        // Empties the record of packets sent to the player, so the checks below see only this
        // test's packets.
        player.field_13987.sent.clear();
        try {
            ClientPlayNetworking.connect(player);
            guard.method_5664(player, guard.method_19538(), class_1268.field_5808);
            // 149 is one short of the 150 price, so both the request and the bare confirm must be
            // refused.
            MoneyManager.set(player, 149);
            ClientPlayNetworking.send(new RequestGuardRemoveC2SPacketPayload(id));
            ClientPlayNetworking.send(new ConfirmGuardRemoveC2SPacketPayload(id));
            assertTrue(player.messages.stream().anyMatch(m -> m.getString().equals("У вас недостаточно средств")));
            assertTrue(player.field_13987.sent.stream().noneMatch(p -> p instanceof OpenGuardRemoveConfirmS2CPacketPayload));
            // method_31481 stays false while the guard is still in the world; at the end it is
            // true and the id no longer resolves.
            assertFalse(guard.method_31481());
            assertEquals(149, MoneyManager.get(player));

            // With 200 the request succeeds and the server answers with the confirm-screen payload
            // for this id.
            MoneyManager.set(player, 200);
            // The refusal closed the settings screen, so the player right-clicks the guard again.
            guard.method_5664(player, guard.method_19538(), class_1268.field_5808);
            ClientPlayNetworking.send(new RequestGuardRemoveC2SPacketPayload(id));
            assertTrue(player.field_13987.sent.contains(new OpenGuardRemoveConfirmS2CPacketPayload(id)));
            // A player with the money but without this guard's settings screen open is refused.
            ClientPlayNetworking.connect(stranger);
            // The stranger can pay, so the refusal can come only from the missing screen, and the
            // stranger's 200 stays untouched.
            MoneyManager.set(stranger, 200);
            ClientPlayNetworking.send(new ConfirmGuardRemoveC2SPacketPayload(id));
            assertFalse(guard.method_31481());
            assertEquals(200, MoneyManager.get(stranger));
            ClientPlayNetworking.connect(player);
            // The player's confirm removes the guard: 200 - 150 leaves 50, and exactly one item
            // drops, the guard spawn egg, at the guard's x of 10.5.
            ClientPlayNetworking.send(new ConfirmGuardRemoveC2SPacketPayload(id));
        } finally {
            ClientPlayNetworking.connect(null);
        }
        assertTrue(guard.method_31481());
        assertEquals(null, world.method_8469(id));
        assertEquals(50, MoneyManager.get(player));
        // Collects every item entity in the world, so a count of 1 also shows that nothing else
        // dropped.
        List<? extends class_1542> drops = world.method_18198(class_5575.method_31795(class_1542.class), e -> true);
        assertEquals(1, drops.size());
        assertEquals(class_2960.method_60655("wealth", "guard_spawn_egg"), class_7923.field_41178.method_10221(drops.get(0).method_6983().method_7909()));
        assertEquals(10.5, drops.get(0).method_23317());
    }

    @Test
    void guardSettlesWhereItLandsWhenTheBlockUnderItIsBroken() {
        MinecraftServer server = Host.server(false);
        class_3218 world = server.method_30002();
        // Two dirt blocks under the guard standing at y 64: removing the top one at y 63 leaves
        // the one at y 62 to land on.
        world.method_8501(new class_2338(10, 63, 10), class_2246.field_10566.method_9564());
        world.method_8501(new class_2338(10, 62, 10), class_2246.field_10566.method_9564());
        GuardEntity guard = guard(world);
        server.tick();
        world.method_22352(new class_2338(10, 63, 10), false);
        server.tick();
        // method_5740 is false the tick after the support goes, and must be true once the guard
        // rests at y 63 two ticks later.
        assertFalse(guard.method_5740());
        guard.method_5814(10.5, 63, 10.5); // the fall the host's physics makes, onto the dirt below
        guard.method_24830(true);
        server.tick();
        server.tick();
        assertEquals(63, guard.method_23318());
        assertTrue(guard.method_5740());
    }
}
