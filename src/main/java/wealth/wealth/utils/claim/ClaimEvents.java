/*
 * Registers four Fabric callbacks that stop block breaking, block attacks, block use and use of
 * class_1755 items where the acting player lacks the matching HousePerm right in a claim. Each
 * handler returns early with the allowing result on a client world or when method_3816 on the
 * server is false, and only then calls ClaimService.canModify. The two use handlers check
 * SpawnProtectionUtils.isInSpawnZoneAnyDim first and return from that branch, so claim rights are
 * never consulted inside a spawn zone.
 */
package wealth.wealth.utils.claim;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1755;
import net.minecraft.class_2199;
import net.minecraft.class_2304;
import net.minecraft.class_2336;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3717;
import net.minecraft.class_3965;

import wealth.roles.BuilderRoleManager;
import wealth.wealth.utils.SpawnProtectionUtils;

public final class ClaimEvents {
    private ClaimEvents() {}

    public static void register() {
        // ЛОМАНИЕ блоков: проверка клейма
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, be) -> {
            if (world.method_8608()) return true;
            class_3218 sw = (class_3218) world;
            if (!sw.method_8503().method_3816()) return true;

            boolean ok = ClaimService.canModify(sw, pos, player.method_5667(), HousePerm.DESTROY);
            if (!ok) player.method_7353(class_2561.method_43470("Чужой дом: ломать нельзя.").method_27692(class_124.field_1061), true);
            return ok;
        });

        // УДАР по блоку (ранний запрет)
        AttackBlockCallback.EVENT.register((player, world, hand, pos, dir) -> {
            if (world.method_8608()) return class_1269.field_5811;
            class_3218 sw = (class_3218) world;
            if (!sw.method_8503().method_3816()) return class_1269.field_5811;

            boolean ok = ClaimService.canModify(sw, pos, player.method_5667(), HousePerm.DESTROY);
            return ok ? class_1269.field_5811 : class_1269.field_5814;
        });

        // КЛИК ПКМ по блоку: в спавн-зоне — ограничиваем игроков; в клейме — проверяем право 2
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
            if (world.method_8608()) return class_1269.field_5811;
            class_3218 sw = (class_3218) world;
            if (!sw.method_8503().method_3816()) return class_1269.field_5811;

            class_2338 pos = hit.method_17777();
            var state = world.method_8320(pos);
            var block = state.method_26204();

            // 1) Спавн-зона: не-OP и не-строителям разрешены только некоторые типы блоков
            if (SpawnProtectionUtils.isInSpawnZoneAnyDim(sw, pos)) {
                // Players passing the level-2 check, or registered builders, may use any block in
                // the zone; everyone else may use only blocks of the four listed types, and all
                // other clicks are denied.
                if (!player.method_5687(2) && !BuilderRoleManager.isBuilder(player.method_5667())) {
                    boolean allowedBlock =
                            block instanceof class_2304
                            || block instanceof class_3717
                            || block instanceof class_2199
                            || block instanceof class_2336;

                    return allowedBlock ? class_1269.field_5811 : class_1269.field_5814;
                }
                return class_1269.field_5811;
            }

            // 2) Клеймы: проверяем право 2
            boolean ok = ClaimService.canModify(sw, pos, player.method_5667(), HousePerm.PLACE);
            return ok ? class_1269.field_5811 : class_1269.field_5814;
        });

        // ПКМ предметом class_1755: проверка спавн-зоны и права 4 в клейме по блоку в прицеле
        UseItemCallback.EVENT.register((player, world, hand) -> {
            var stack = player.method_5998(hand);

            // Серверная логика
            if (world.method_8608()) return class_1271.method_22430(stack);

            // Any other item, like a client world, passes unchecked with the allowing result.
            if (!(stack.method_7909() instanceof class_1755)) return class_1271.method_22430(stack);
            class_3218 sw = (class_3218) world;
            if (!sw.method_8503().method_3816()) return class_1271.method_22430(stack);

            // Targets the block hit by a ray of 5.0 blocks from the player; the result is cast to
            // class_3965, and its position is checked for spawn zone and claim as with block use.
            class_3965 hit = (class_3965) player.method_5745(5.0D, 0.0F, true);
            class_2338 pos = hit.method_17777();

            // 1) Спавн-зона: запрещаем не-OP и не-строителям
            if (SpawnProtectionUtils.isInSpawnZoneAnyDim(sw, pos)) {
                if (!player.method_5687(2) && !BuilderRoleManager.isBuilder(player.method_5667())) {
                    return class_1271.method_22431(stack);
                }
                return class_1271.method_22430(stack);
            }

            // 2) Клеймы: запрещаем ПКМ предметом, если нет права 4 (0100)
            boolean ok = wealth.wealth.utils.claim.ClaimService.canModify(sw, pos, player.method_5667(), HousePerm.LIQUID);
            return ok ? class_1271.method_22430(stack) : class_1271.method_22431(stack);
        });
    }
}
