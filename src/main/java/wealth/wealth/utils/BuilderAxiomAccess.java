/*
 * Decides whether a player may use canUseAxiomHere-gated actions. method_5687(2) passes at once;
 * otherwise method_7337 must hold, BuilderRoles must report the UUID as an active builder, and the
 * position must lie in a builder zone or a spawn zone.
 */
package wealth.wealth.utils;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import wealth.roles.BuilderRoles;

public final class BuilderAxiomAccess {
    private BuilderAxiomAccess() {}

    public static boolean canUseAxiomHere(class_3222 player, class_2338 pos) {
        // A null player is denied, not an error.
        if (player == null) return false;

        // ✅ Админ всегда
        if (player.method_5687(2)) return true;

        // ✅ Только креатив
        if (!player.method_7337()) return false;

        // ✅ Только активные строители
        if (!BuilderRoles.isBuilderActive(player.method_5667())) return false;

        // The zone checks below use the player's own world from method_51469; either zone is
        // enough.
        class_3218 world = player.method_51469();

        // ✅ Строитель может строить ТОЛЬКО:
        //    - в builder-зоне
        //    - на спавне
        return SpawnProtectionUtils.isInBuilderZoneAnyDim(world, pos)
                || SpawnProtectionUtils.isInSpawnZoneAnyDim(world, pos);
    }

    /**
     * The same role and mode checks as canUseAxiomHere, but with no position test.
     */
    public static boolean isActiveBuilderCreative(class_3222 player) {
        if (player == null) return false;
        if (player.method_5687(2)) return true;
        return player.method_7337() && BuilderRoles.isBuilderActive(player.method_5667());
    }
}
