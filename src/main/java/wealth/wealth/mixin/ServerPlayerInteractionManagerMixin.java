/*
 * Restricts what players can do around the world spawn and the builder zone, and lets players
 * passing method_5687(2) light fire there. Block interaction, item use and block breaking are
 * hooked at their start, and a cancelling hook answers with field_5814 or field_5812 so the rest
 * of the target method is skipped. For method_5687(2) players, FireBypass is switched on when
 * interaction starts and off when it returns, and fire-starter clicks are placed here directly
 * inside that bypass. Other players go through an ordered chain of checks: builder-zone rules for
 * active builders, then the spawn area, then the builder zone for everyone else, then creative and
 * distance checks for builders.
 */
package wealth.wealth.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1755;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2199;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2281;
import net.minecraft.class_2304;
import net.minecraft.class_2315;
import net.minecraft.class_2325;
import net.minecraft.class_2336;
import net.minecraft.class_2338;
import net.minecraft.class_2377;
import net.minecraft.class_2480;
import net.minecraft.class_2531;
import net.minecraft.class_2533;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3225;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3708;
import net.minecraft.class_3717;
import net.minecraft.class_3965;
import net.minecraft.class_4770;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wealth.roles.BuilderRoleManager;
import wealth.roles.BuilderRoles;
import wealth.wealth.utils.DiscordWebhook;
import wealth.wealth.utils.FireBypass;
import wealth.wealth.utils.PortalBuildContext;
import wealth.wealth.utils.PortalRules;
import wealth.wealth.utils.SpawnProtectionUtils;

@Mixin(class_3225.class)
public abstract class ServerPlayerInteractionManagerMixin {

    /**
     * The dead-ring check at the end of preventContainerInteraction starts at 251, one block past
     * this radius.
     */
    @Unique private static final int CREATIVE_ZONE_RADIUS = 250;

    /**
     * Half-width of the square spawn area, measured on X and Z from the world spawn point through
     * isInZone.
     */
    @Unique private static final int SPAWN_PROTECTION_RADIUS = 350;

    /**
     * Player that owns this manager; tryBreakBlock gets only a position, so the break hook reads
     * the player from here.
     */
    @Shadow public class_3222 field_14008;

    /**
     * Each HEAD/RETURN pair re-runs method_5687(2), so enable and disable only match while that
     * result stays the same between the start and the return.
     */
    @Inject(method = "interactBlock", at = @At("HEAD"))
    private void wealth$fireBypass_block_HEAD(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hitResult, CallbackInfoReturnable<class_1269> cir) {
        if (player != null && player.method_5687(2)) FireBypass.enable();
    }
    @Inject(method = "interactBlock", at = @At("RETURN"))
    private void wealth$fireBypass_block_TAIL(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hitResult, CallbackInfoReturnable<class_1269> cir) {
        if (player != null && player.method_5687(2)) FireBypass.disable();
    }

    @Inject(method = "interactItem", at = @At("HEAD"))
    private void wealth$fireBypass_item_HEAD(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        if (player != null && player.method_5687(2)) FireBypass.enable();
    }
    @Inject(method = "interactItem", at = @At("RETURN"))
    private void wealth$fireBypass_item_TAIL(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        if (player != null && player.method_5687(2)) FireBypass.disable();
    }

    /**
     * Block types that players who fail BuilderRoleManager.isBuilder may not open inside the spawn
     * radius; instanceof also matches subclasses.
     */
    @Unique
    private boolean isRestrictedForRegularPlayers(class_2248 block) {
        return block instanceof class_2281 ||
                block instanceof class_3708 ||
                block instanceof class_2480 ||
                block instanceof class_2531 ||
                block instanceof class_2336 ||
                block instanceof class_2533;
    }

    /**
     * Block types builders may not open while method_14268 is true; class_2336 and class_2480 are
     * in the regular-player list as well.
     */
    @Unique
    private boolean isRestrictedForBuildersInCreative(class_2248 block) {
        return block instanceof class_2336
                || block instanceof class_2377
                || block instanceof class_2315
                || block instanceof class_2480
                || block instanceof class_2325;
    }

    /**
     * Square test on X and Z only, with inclusive edges; Y is ignored. With center (0, 64, 0) and
     * radius 350, pos (350, 5, -200) gives dx 350 and dz 200 and is inside, while x 351 is
     * outside.
     */
    @Unique
    private boolean isInZone(class_2338 pos, class_2338 center, int radius) {
        int dx = Math.abs(pos.method_10263() - center.method_10263());
        int dz = Math.abs(pos.method_10260() - center.method_10260());
        return dx <= radius && dz <= radius;
    }

    /**
     * The two fire-starter items used throughout this class: field_8884 takes durability damage
     * and field_8814 is used up one at a time in wealth$tryOpPlaceFire.
     */
    @Unique
    private boolean wealth$isFireStarter(class_1799 stack) {
        return stack.method_31574(class_1802.field_8884)
                || stack.method_31574(class_1802.field_8814);
    }

    // Зона, защищённая от огня: спавн или строительная зона (в любом измерении)
    @Unique
    private boolean wealth$isProtectedFireZone(class_3218 world, class_2338 pos) {
        return SpawnProtectionUtils.isInSpawnZoneAnyDim(world, pos)
                || SpawnProtectionUtils.isInBuilderZoneAnyDim(world, pos);
    }

    /**
     * OP сам ставит огонь рядом с кликнутым блоком (в обход защиты огня).
     * Всегда возвращает true — взаимодействие считается обработанным.
     */
    @Unique
    private boolean wealth$tryOpPlaceFire(class_3222 player, class_3218 world, class_1799 stack, class_3965 hitResult) {
        // Fire goes into the neighbour of the clicked block on the clicked face, not into the
        // clicked block itself.
        class_2338 clickedPos = hitResult.method_17777();
        class_2338 firePos = clickedPos.method_10093(hitResult.method_17780());
        class_2680 currentState = world.method_8320(firePos);

        // An occupied target other than field_31037 ends the method here, still returning true, so
        // the click is consumed and nothing is placed.
        if (!currentState.method_26215() && !currentState.method_27852(class_2246.field_31037)) {
            return true;
        }

        // field_31037 is first swapped for field_10124's default state with flags 3; if fire then
        // cannot be placed, that swap stays.
        if (currentState.method_27852(class_2246.field_31037)) {
            // сначала заменяем блок на воздух
            world.method_8652(firePos, class_2246.field_10124.method_9564(), 3);
        }

        // The fire state comes from class_4770 for this position; when method_26184 rejects it,
        // the method returns true without placing.
        class_2680 fireState = class_4770.method_24416(world, firePos);
        if (!fireState.method_26184(world, firePos)) {
            return true;
        }

        // ✅: первый портал в защищённой зоне спавна (если в ней вообще нет порталов)
        boolean allowFirstSpawnPortal = PortalRules.isProtectedSpawnArea(world, firePos)
                && !PortalRules.hasAnyPortalInsideSpawnArea(world);

        // PortalBuildContext is switched on only in this case, but the finally block switches it
        // off on every path.
        if (allowFirstSpawnPortal) {
            PortalBuildContext.enable();
        }

        // The try/finally keeps FireBypass and PortalBuildContext from staying on if setting the
        // block or using the item throws.
        try {
            // байпасс всегда!
            FireBypass.enable();

            // Flags 11 here, against 3 for the earlier swap; the sound and the item cost follow
            // only when the block was actually set.
            boolean placed = world.method_8652(firePos, fireState, 11);
            if (placed) {
                // The pitch is a random value from 0 to 1 times 0.4 plus 0.8, so it falls between
                // 0.8 and 1.2.
                world.method_8396(null, firePos, class_3417.field_15145, class_3419.field_15245, 1.0f,
                        world.method_8409().method_43057() * 0.4f + 0.8f);

                // field_8814 loses one item unless method_7337 is true; field_8884 instead takes
                // one point of damage with an empty break callback.
                if (stack.method_31574(class_1802.field_8814) && !player.method_7337()) {
                    stack.method_7934(1);
                }

                if (stack.method_31574(class_1802.field_8884)) {
                    stack.method_7956(1, world, player, item -> {});
                }
            }

            // Always true, so the caller always answers field_5812 on this path.
            return true;
        } finally {
            FireBypass.disable();
            PortalBuildContext.disable();
        }
    }

    /**
     * Break hook: method_5687(2) players and active builders pass. Anyone else is refused inside
     * isInBuilderZone by returning false before the break runs.
     */
    @Inject(method = "tryBreakBlock", at = @At("HEAD"), cancellable = true)
    private void wealth$blockBreakingInBuilderZone(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        class_3222 p = field_14008;
        if (p == null) return;
        if (p.method_5687(2)) return;

        class_3218 sw = p.method_51469();
        boolean isBuilder = wealth.roles.BuilderRoles.isBuilderActive(p.method_5667());

        // запрет ломать блоки на территории строителей
        if (!isBuilder && wealth.wealth.utils.SpawnProtectionUtils.isInBuilderZone(sw, pos)) {
            cir.setReturnValue(false);
        }
    }

    /**
     * The first rule that matches sets field_5814 or field_5812; when the method falls off the
     * end, interactBlock runs normally.
     */
    @Inject(
            method = "interactBlock",
            at = @At("HEAD"),
            cancellable = true
    )
    private void preventContainerInteraction(
            class_3222 player,
            class_1937 world,
            class_1799 stack,
            class_1268 hand,
            class_3965 hitResult,
            CallbackInfoReturnable<class_1269> cir
    ) {
        // ✅ OP2+ не ограничиваем; огонь от огнива/огненного шара ставим сами
        if (player.method_5687(2)) {
            // In worlds that are not class_3218, or with any other item, these players get no hook
            // result at all.
            if (world instanceof class_3218 sw && wealth$isFireStarter(stack)) {
                boolean handled = wealth$tryOpPlaceFire(player, sw, stack, hitResult);
                if (handled) cir.setReturnValue(class_1269.field_5812);
            }
            return;
        }

        if (!(world instanceof class_3218 sw)) return;

        if (stack.method_7909() instanceof class_1755 && player.method_5687(2)) return;

        // blockPos is the clicked block and placePos is its neighbour on the clicked face; only
        // the builder-zone checks test placePos as well.
        class_2338 blockPos = hitResult.method_17777();
        class_2338 placePos = blockPos.method_10093(hitResult.method_17780());
        class_2248 block = sw.method_8320(blockPos).method_26204();

        // зона спавна: радиус 350
        class_2338 spawnPos = sw.method_43126();
        // Local spawn test around sw.method_43126(); at the inSpawn step it is combined with the
        // SpawnProtectionUtils check.
        boolean isBlockInSpawnZone = isInZone(blockPos, spawnPos, SPAWN_PROTECTION_RADIUS);

        // ❗ Строители в строительной зоне:
        // - огонь разжигать нельзя
        // - в креативе нельзя открывать ограниченные блоки
        boolean isBuilder = BuilderRoles.isBuilderActive(player.method_5667());
        // Active builders whose clicked or placement cell lies in the builder zone stop here in
        // every case, so none of the spawn or later checks apply to them.
        if (isBuilder &&
                (SpawnProtectionUtils.isInBuilderZoneAnyDim(sw, blockPos) ||
                        SpawnProtectionUtils.isInBuilderZoneAnyDim(sw, placePos))) {
            if (wealth$isFireStarter(stack)) {
                cir.setReturnValue(class_1269.field_5814);
                return;
            }
            // Only restricted blocks while method_14268 is true are refused, after a webhook
            // message with the player's name and the block key with its block.minecraft. prefix
            // removed.
            if (this.method_14268()) {
                if (isRestrictedForBuildersInCreative(block)) {
                    String blockName = block.method_9539().replace("block.minecraft.", "");
                    String msg = String.format("\uD83D\uDEAB %s пытался открыть %s в креативе", player.method_5477().getString(), blockName);
                    DiscordWebhook.send(msg);
                    cir.setReturnValue(class_1269.field_5814);
                }
            }
            return;
        }

        // Either test counts, so a block within radius 350 of the spawn point is treated as spawn
        // even if SpawnProtectionUtils disagrees.
        boolean inSpawn = SpawnProtectionUtils.isInSpawnZoneAnyDim(sw, blockPos) || isBlockInSpawnZone;

        // Inside spawn, only the four listed block types may be used, and only without a fire
        // starter; every other case gets field_5814, whichever branch runs.
        if (inSpawn) {
            // ✅ в спавне разрешены только некоторые блоки
            boolean allowedBlock =
                    block instanceof class_2304 ||
                            block instanceof class_3717 ||
                            block instanceof class_2199 ||
                            block instanceof class_2336;

            if (allowedBlock && !wealth$isFireStarter(stack)) return; // руками можно
            // огонь руками ЗАПРЕЩЕН
            if (wealth$isFireStarter(stack)) {
                cir.setReturnValue(class_1269.field_5814);
            } else {
                cir.setReturnValue(class_1269.field_5814); // всё остальное тоже запрет
            }

            return;
        }

        // ❗ Не строителям в строительной зоне любое взаимодействие запрещено
        if (!isBuilder) {
            class_2338 clicked = hitResult.method_17777();
            if (SpawnProtectionUtils.isInBuilderZone(sw, clicked)
                    || SpawnProtectionUtils.isInBuilderZone(sw, placePos)) {
                cir.setReturnValue(class_1269.field_5814);
                return;
            }
        }

        // огниво и огненный шар дальше не ограничиваем
        if (wealth$isFireStarter(stack)) return;

        // Не строителям нельзя открывать ограниченные блоки в зоне спавна
        if (!wealth.roles.BuilderRoleManager.isBuilder(player.method_5667()) &&
                isBlockInSpawnZone &&
                isRestrictedForRegularPlayers(block)) {
            cir.setReturnValue(class_1269.field_5814);
            return;
        }

        // Проверка креатива для строителей
        if (wealth.roles.BuilderRoleManager.isBuilder(player.method_5667()) && this.method_14268()) {
            if (isRestrictedForBuildersInCreative(block)) {
                String blockName = block.method_9539().replace("block.minecraft.", "");
                String msg = String.format("\uD83D\uDEAB %s пытался открыть %s в креативе", player.method_5477().getString(), blockName);
                wealth.wealth.utils.DiscordWebhook.send(msg);
                cir.setReturnValue(class_1269.field_5814);
                return;
            }
        }

        // Each distance is the larger of |dx| and |dz| from the spawn point. For example, an
        // offset of (260, -10) gives 260, which is inside the inclusive 251 to 270 ring, while 271
        // is outside it.
        if (wealth.roles.BuilderRoleManager.isBuilder(player.method_5667())) {
            int playerDist = Math.max(
                    Math.abs(player.method_24515().method_10263() - spawnPos.method_10263()),
                    Math.abs(player.method_24515().method_10260() - spawnPos.method_10260())
            );
            int blockDist = Math.max(
                    Math.abs(blockPos.method_10263() - spawnPos.method_10263()),
                    Math.abs(blockPos.method_10260() - spawnPos.method_10260())
            );
            boolean playerInDeadRing = playerDist >= 251 && playerDist <= 270;
            boolean blockInDeadRing = blockDist >= 251 && blockDist <= 270;

            if (playerInDeadRing || blockInDeadRing) {
                String msg = String.format("\uD83D\uDEAB %s пытался строить в мёртвом кольце 251-270",
                        player.method_5477().getString());
                wealth.wealth.utils.DiscordWebhook.send(msg);
                cir.setReturnValue(class_1269.field_5814);
                return;
            }
        }
    }

    /**
     * The target's own method_14268, called on this instance by the creative-gated checks above.
     */
    @Shadow
    public abstract boolean method_14268();
}
