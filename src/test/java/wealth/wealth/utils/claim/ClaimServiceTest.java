/*
 * Drives ClaimService through /home commands, direct AFTER_RESPAWN calls and server ticks. After
 * respawn a player is moved to their set home, and a player with none stays put. A ticked sweep
 * drops a home preference that points at an owner who no longer holds land, after which respawn
 * uses the player's own home. tickOverlay sends a HomeOverlayS2CPayload only when the claim under
 * the player changes, including the first check.
 */
package wealth.wealth.utils.claim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;

/** Owner sweep, respawn at home (teleportToHome), and the home overlay sent only on change. */
class ClaimServiceTest {
    /**
     * Runs the line on the player's own server with the player as source.
     */
    private static void run(class_3222 p, String line) {
        p.method_5682().method_3734().method_44252(p.method_5671(), line);
    }

    /**
     * Substring match on raw message text, without stripping § codes.
     */
    private static boolean saw(class_3222 p, String text) {
        return p.messages.stream().anyMatch(m -> m.getString().contains(text));
    }

    @Test
    void respawnLeadsHomeOnlyWhenThereIsACheckpoint() {
        MinecraftServer server = Host.server(true);
        class_3222 homer = Host.join(server, "ZoneHomer");
        class_3222 homeless = Host.join(server, "ZoneHomeless");
        homer.method_5808(1400.5, 64, 1400.5, 0, 0);
        run(homer, "/home claim");
        run(homer, "/home set");
        homer.method_5808(0.5, 64, 0.5, 0, 0);

        // Old and new player are the same object and the third argument is false, so no real death
        // takes place.
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(homer, homer, false);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(homeless, homeless, false);

        assertEquals(new class_243(1400.5, 64, 1400.5), homer.method_19538());
        assertTrue(saw(homer, "Респавн в доме."));
        // Without /home set, the respawn leaves the player where it stood.
        assertEquals(new class_243(0.5, 64, 0.5), homeless.method_19538());
        assertFalse(saw(homeless, "Респавн в доме."));
    }

    @Test
    void sweepDropsAPreferenceForAnOwnerWithoutLand() {
        MinecraftServer server = Host.server(true);
        class_3222 landlord = Host.join(server, "ZoneLandlord");
        class_3222 tenant = Host.join(server, "ZoneTenant");
        landlord.method_5808(1600.5, 64, 1600.5, 0, 0);
        run(landlord, "/home claim");
        run(landlord, "/home set");
        run(landlord, "/home add ZoneTenant 1");
        tenant.method_5808(1800.5, 64, 1800.5, 0, 0);
        run(tenant, "/home claim");
        run(tenant, "/home set");
        run(tenant, "/home prefer ZoneLandlord");
        run(landlord, "/home unclaim");

        tenant.method_5808(0.5, 64, 0.5, 0, 0);
        // Right after the unclaim the preference still points at the landlord, whose home is gone,
        // so the tenant is not moved.
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(tenant, tenant, false);
        assertEquals(new class_243(0.5, 64, 0.5), tenant.method_19538());
        // The test passes only if the sweep runs within these 200 ticks.
        for (int i = 0; i < 200; i++) server.tick();
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(tenant, tenant, false);

        // With the preference dropped, the tenant's own home at 1800.5 is used.
        assertEquals(new class_243(1800.5, 64, 1800.5), tenant.method_19538());
    }

    @Test
    void overlayIsSentOnlyWhenTheClaimUnderfootChanges() {
        MinecraftServer server = Host.server(false);
        class_3222 viewer = Host.join(server, "ZoneViewer");
        viewer.method_5808(2200.5, 64, 2200.5, 0, 0);
        // Each step pairs a server tick with a direct tickOverlay call for the same player.
        Runnable tick = () -> {
            server.tick();
            ClaimService.tickOverlay(viewer); // the second run each tick, from the player's tick mixin
        };

        // Unclaimed at first: the first check sends (false, ""), and the second finds nothing
        // changed.
        tick.run();
        tick.run();
        run(viewer, "/home claim");
        // The new claim sends one (true, "ZoneViewer"), and the repeat sends nothing.
        tick.run();
        tick.run();
        // 2300 >> 4 = 143 differs from 2200 >> 4 = 137, so the viewer lands in an unclaimed chunk
        // and (false, "") goes out again.
        viewer.method_5808(2300.5, 64, 2300.5, 0, 0);
        tick.run();

        // Exactly three payloads prove that the repeated ticks with no change sent nothing.
        List<Object> overlays = viewer.field_13987.sent.stream().filter(o -> o instanceof HomeOverlayS2CPayload).toList();
        assertEquals(List.of(new HomeOverlayS2CPayload(false, ""), new HomeOverlayS2CPayload(true, "ZoneViewer"),
                new HomeOverlayS2CPayload(false, "")), overlays);
    }
}
