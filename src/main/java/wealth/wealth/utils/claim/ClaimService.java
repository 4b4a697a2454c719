package wealth.wealth.utils.claim;

import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Claim rules over ClaimsState: permission checks, the home overlay, checkpoint effects, the owner
 * sweep and the teleport home.
 */
public final class ClaimService {
    private ClaimService() {}

    /**
     * Overlay state last sent to each player entity: "" outside claims, otherwise the claim owner.
     * A new entity (join or respawn) has no entry and is always sent its state.
     */
    private static final Map<class_3222, String> OVERLAY_SENT = new WeakHashMap<>();

    /**
     * Outside any claim everything is allowed; inside one the player needs every bit of needBits.
     */
    public static boolean canModify(class_3218 world, class_2338 pos, UUID player, int needBits) {
        Claim claim = ClaimsState.get(world).getAt(world, pos);
        if (claim == null) return true;
        return claim.can(player, needBits);
    }

    /**
     * True only inside a claim whose owner is the player or whose perms list the player.
     */
    public static boolean isOwnerOrResidentAt(class_3218 world, class_2338 pos, UUID player) {
        Claim claim = ClaimsState.get(world).getAt(world, pos);
        return claim != null && claim.isResident(player);
    }

    /**
     * Runs twice per tick, so a packet goes out only when the claim under the player changes owner
     * or the player enters or leaves claimed land.
     */
    public static void tickOverlay(class_3222 player) {
        class_3218 world = player.method_51469();
        Claim claim = ClaimsState.get(world).getAt(world, player.method_24515());
        // An ownerless claim is still shown (as "???"), so it gets its own state.
        String state = claim == null ? "" : String.valueOf(claim.owner);

        if (Objects.equals(OVERLAY_SENT.get(player), state)) return;
        OVERLAY_SENT.put(player, state);

        if (claim != null) HomeOverlayServer.updateFor(player);
        else HomeOverlayServer.hide(player);
    }

    /**
     * Once a second, particles at the player's home checkpoint while the player is within 16
     * blocks of it in the same dimension.
     */
    public static void tickCheckpointFx(class_3222 player) {
        if (player.field_6012 % 20 != 0) return;

        class_3218 world = player.method_51469();
        ClaimsState.Checkpoint cp = homeCheckpoint(ClaimsState.get(world), player.method_5667());
        if (cp == null || !cp.dimId.equals(world.method_27983().method_29177().toString())) return;

        double x = cp.pos.method_10263() + 0.5;
        double y = cp.pos.method_10264() + 0.5;
        double z = cp.pos.method_10260() + 0.5;
        double dx = player.method_23317() - x, dy = player.method_23318() - y, dz = player.method_23321() - z;
        if (dx * dx + dy * dy + dz * dz > 16 * 16) return;

        world.method_14199(class_2398.field_23114, x, y, z, 6, 0.25, 0.4, 0.25, 0.01);
    }

    /**
     * Drops claims that have no owner, then, for every online player: a player who owns no claim
     * loses the checkpoint and every preference pointing at them; a checkpoint that is not on a
     * chunk the player owns is cleared; a preferred home whose owner has no claim left is cleared.
     */
    public static void ownerSanitySweep(MinecraftServer server) {
        ClaimsState state = ClaimsState.get(server.method_30002());

        // all() bypasses method_80, so the state is marked dirty here.
        if (state.all().values().removeIf(c -> c.owner == null)) state.method_80();

        for (class_3222 p : server.method_3760().method_14571()) {
            UUID id = p.method_5667();

            if (state.countOwned(id) == 0) {
                state.clearCheckpoint(id);
                state.clearPreferredByOwner(id);
            } else {
                ClaimsState.Checkpoint cp = state.getCheckpoint(id);
                if (cp != null) {
                    class_3218 cpWorld = worldById(server, cp.dimId);
                    Claim claim = cpWorld == null ? null
                            : state.get(cpWorld.method_27983(), new class_1923(cp.pos));
                    if (claim == null || !claim.isOwner(id)) state.clearCheckpoint(id);
                }
            }

            UUID preferred = state.getPreferredHomeOwner(id);
            if (preferred != null && state.countOwned(preferred) == 0) {
                state.clearPreferredFor(id);
            }
        }
    }

    /**
     * Teleports the player to the checkpoint of the preferred home's owner, or to their own
     * checkpoint when no home is preferred. False when there is no checkpoint or its world is
     * gone.
     */
    public static boolean teleportToHome(class_3222 player) {
        MinecraftServer server = player.method_5682();
        ClaimsState.Checkpoint cp = homeCheckpoint(ClaimsState.get(server.method_30002()), player.method_5667());
        if (cp == null) return false;

        class_3218 world = worldById(server, cp.dimId);
        if (world == null) return false;

        player.method_14251(world,
                cp.pos.method_10263() + 0.5, cp.pos.method_10264(), cp.pos.method_10260() + 0.5,
                player.method_36454(), player.method_36455());
        return true;
    }

    private static ClaimsState.Checkpoint homeCheckpoint(ClaimsState state, UUID player) {
        UUID owner = state.getPreferredHomeOwner(player);
        return state.getCheckpoint(owner != null ? owner : player);
    }

    /**
     * The loaded world whose dimension id is dimId, or null.
     */
    private static class_3218 worldById(MinecraftServer server, String dimId) {
        for (class_3218 w : server.method_3738()) {
            if (w.method_27983().method_29177().toString().equals(dimId)) return w;
        }
        return null;
    }
}
