/*
 * Fires the Fabric break, attack, use-block and use-item event invokers directly for players in
 * and around a chunk claimed with /home claim, and checks what the listeners return. In these
 * tests a stranger inside the claim gets false or class_1269.field_5814, while the owner gets true
 * or field_5811. A resident gets only what its permission bits allow. Outside any claim, breaking
 * is allowed.
 */
package wealth.wealth.utils.claim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;

/** Claim protection on a dedicated server, and the ClaimService permission rules behind it. */
class ClaimEventsTest {
    /**
     * Asks the BEFORE break listeners whether p may break pos in p's own world, where false means
     * refused. The block entity argument is passed as null.
     */
    private static boolean breaks(class_3222 p, class_2338 pos) {
        class_3218 w = p.method_51469();
        return PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(w, p, pos, w.method_8320(pos), null);
    }

    /**
     * Aims a hit at the centre of pos's top face and fires the use-block event with the main hand.
     */
    private static class_1269 uses(class_3222 p, class_2338 pos) {
        class_3965 hit = new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
        return UseBlockCallback.EVENT.invoker().interact(p, p.method_51469(), class_1268.field_5808, hit);
    }

    @Test
    void strangerCannotBreakOrUseInAClaimButTheOwnerCan() {
        MinecraftServer server = Host.server(true);
        class_3222 owner = Host.join(server, "ZoneOwner");
        class_3222 stranger = Host.join(server, "ZoneStranger");
        // 1000 >> 4 = 62 and 1001 >> 4 = 62 on both axes, so pos lies in the owner's claimed
        // chunk.
        owner.method_5808(1000.5, 64, 1000.5, 0, 0);
        server.method_3734().method_44252(owner.method_5671(), "/home claim");
        class_2338 pos = new class_2338(1001, 64, 1001);

        // The stranger's refusal also sends the exact message checked next.
        assertFalse(breaks(stranger, pos));
        assertTrue(stranger.messages.stream().anyMatch(m -> m.getString().equals("Чужой дом: ломать нельзя.")));
        assertEquals(class_1269.field_5814, AttackBlockCallback.EVENT.invoker()
                .interact(stranger, stranger.method_51469(), class_1268.field_5808, pos, class_2350.field_11036));
        assertEquals(class_1269.field_5814, uses(stranger, pos));

        assertTrue(breaks(owner, pos));
        assertEquals(class_1269.field_5811, AttackBlockCallback.EVENT.invoker()
                .interact(owner, owner.method_51469(), class_1268.field_5808, pos, class_2350.field_11036));
        assertEquals(class_1269.field_5811, uses(owner, pos));
    }

    @Test
    void residentNeedsTheBitTheActionAsksFor() {
        MinecraftServer server = Host.server(true);
        class_3222 owner = Host.join(server, "ZoneLord");
        class_3222 resident = Host.join(server, "ZoneGuest");
        owner.method_5808(1200.5, 64, 1200.5, 0, 0);
        server.method_3734().method_44252(owner.method_5671(), "/home claim");
        // The permission is appended to the line as a number, so the resident holds only the PLACE
        // bit. At 1200.5 and 1201, both axes give chunk 75, which is claimed, while 1300 gives
        // chunk 81, which is not.
        server.method_3734().method_44252(owner.method_5671(), "/home add ZoneGuest " + HousePerm.PLACE);
        class_2338 pos = new class_2338(1201, 64, 1201);

        // No claim: anything goes.
        assertTrue(breaks(resident, new class_2338(1300, 64, 1300)));
        // PLACE (2) lets the resident use blocks, but not break (1) or pour buckets (4).
        assertEquals(class_1269.field_5811, uses(resident, pos));
        // PLACE is 2 and has no 1 bit, so the break is refused even though the use above went
        // through.
        assertFalse(breaks(resident, pos));
        for (class_3222 p : new class_3222[]{owner, resident}) {
            p.method_5808(1200.5, 64, 1200.5, 0, 0); // the bucket aims at the claimed chunk
            // Both players hold class_1802.field_8550 at the same spot, so only the missing 4 bit
            // can explain why the resident is refused and the owner is not.
            p.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8550));
        }
        // The use-item event returns a holder, and method_5467 takes the class_1269 out of it to
        // compare.
        assertEquals(class_1269.field_5814, UseItemCallback.EVENT.invoker()
                .interact(resident, resident.method_51469(), class_1268.field_5808).method_5467());
        assertEquals(class_1269.field_5811, UseItemCallback.EVENT.invoker()
                .interact(owner, owner.method_51469(), class_1268.field_5808).method_5467());
    }
}
