/*
 * Hooks the server player's lifecycle to enforce game modes, zone rules and pet and builder
 * handling. At the head of tick, claim overlays run, a teleport wait is cancelled on damage, and
 * the game mode is chosen from builder zones, builder role and claims; at the tail, amphibian
 * logic runs. A portal-bypass flag and traveler context are switched on only inside a single
 * playerTick or teleportTo call, and are switched off again at its end. Builders entering creative
 * have their inventory backed up in a static UUID map, which is restored when they leave creative
 * or disconnect. Respawn copies race, air and special items; dismounting or disconnecting turns
 * owned pets back into items.
 */
package wealth.wealth.mixin;

import com.google.common.collect.ImmutableSet;

import java.lang.reflect.Method;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1324;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_5454;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wealth.roles.BuilderMask;
import wealth.roles.BuilderRoleManager;
import wealth.roles.BuilderRoles;
import wealth.roles.WipeQueue;
import wealth.wealth.accessor.CamelEntityAccessor;
import wealth.wealth.events.ConfirmDropManager;
import wealth.wealth.events.ModEffects;
import wealth.wealth.events.ProtectedItems;
import wealth.wealth.events.TeleportWaiters;
import wealth.wealth.item.ModItemTools;
import wealth.wealth.item.ModItems;
import wealth.wealth.pets.BigWolfPet;
import wealth.wealth.pets.CamelPet;
import wealth.wealth.races.AmphibianLogic;
import wealth.wealth.races.Race;
import wealth.wealth.races.RaceAccess;
import wealth.wealth.utils.DiscordWebhook;
import wealth.wealth.utils.InventoryGive;
import wealth.wealth.utils.NotificationManager;
import wealth.wealth.utils.PetRecall;
import wealth.wealth.utils.PlayerScaleMemory;
import wealth.wealth.utils.PlayerSkinMemory;
import wealth.wealth.utils.PortalBypass;
import wealth.wealth.utils.PortalTravelerContext;
import wealth.wealth.utils.SpawnProtectionUtils;
import wealth.wealth.utils.SurvivalOverrideManager;
import wealth.wealth.utils.WolfPersistentMemory;
import wealth.wealth.utils.claim.Claim;
import wealth.wealth.utils.claim.ClaimService;
import wealth.wealth.utils.claim.ClaimsState;

@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin {

    // === УТИЛИТЫ =========================================================

    @Unique
    private static boolean wealth$hasAnyInventoryItem(class_3222 player) {
        // Scans every slot index from 0 to method_5439() and stops at the first non-empty stack;
        // if every slot is empty, the result is false.
        class_1661 inv = player.method_31548();
        for (int i = 0; i < inv.method_5439(); i++) {
            if (!inv.method_5438(i).method_7960()) return true;
        }
        return false;
    }

    /**
     * Полная очистка креатив-предметов у Builder:
     * - курсор,
     * - весь инвентарь (PlayerInventory хранит main+armor+offhand в фиксированных индексах),
     * - закрывает открытый экран, если он есть.
     */
    @Unique
    private static void wealth$purgeBuilderCreativeItems(class_3222 player) {
        // These three checks let the purge return early when there is nothing to remove, so a
        // builder standing in the danger ring does not get a clear and a resend on every tick.
        boolean screenOpen = player.field_7512 != player.field_7498;
        boolean hasCursor = !player.field_7512.method_34255().method_7960();
        boolean hasInvItems = wealth$hasAnyInventoryItem(player);
        if (!screenOpen && !hasCursor && !hasInvItems) return;

        // 1) Курсор и инвентарь
        player.field_7512.method_34254(class_1799.field_8037);
        player.method_31548().method_5448();

        // 2) Если экран открыт — закрываем
        if (screenOpen) {
            player.method_7346();
        }

        // 3) Повторная очистка курсора и «всего инвентаря» игрока (основные слоты, броня, оффхенд)
        player.field_7512.method_34254(class_1799.field_8037);
        player.method_31548().method_5448();
        player.method_31548().method_5431();

        // 4) Отправляем клиенту обновлённое содержимое экрана инвентаря
        player.field_7498.method_7623();
    }

    // Перед телепортом убираем питомцев в эндер-сундук
    @Inject(method = "teleportTo", at = @At("HEAD"))
    private void wealth$recallPetsBeforeTeleport(class_5454 target, CallbackInfoReturnable<class_1297> cir) {
        // Runs at the head of teleportTo, at the same point as wealth$enableBypassOnTeleport, so
        // pets are stored before the player is moved.
        PetRecall.depositToEnderChest((class_3222) (Object) this);
    }

    // === БЕЗОПАСНОЕ ЗАГОЛОВКОМ ОТКЛЮЧЕНИЕ ЛОВУШЕК НА ТИКЕ ===

    /**
     * Вспомогательный хелпер: включить байпасс, только если это ОП и он в портале
     * в зоне спавна. В противном случае — выключить.
     */
    @Inject(method = "playerTick", at = @At("HEAD"))
    private void wealth$portalBypassOnPlayerTickHead(CallbackInfo ci) {
        // The traveler context is set whenever the block at the player's position is field_10316,
        // and cleared otherwise. Players failing method_5687(2) always get disable(), so a flag
        // left on by an earlier player cannot carry into this tick; the bypass is enabled only for
        // those passing it who stand in that block inside the spawn zone.
        class_3222 self = (class_3222) (Object) this;
        class_3218 world = self.method_51469();
        class_2338 pos = self.method_24515();
        boolean inNetherPortal = world.method_8320(pos).method_27852(class_2246.field_10316);
        if (inNetherPortal) {
            PortalTravelerContext.set(self);
        } else {
            PortalTravelerContext.clear();
        }
        if (!self.method_5687(2)) {
            PortalBypass.disable();
            return;
        }
        boolean inPortalOnSpawn = inNetherPortal && SpawnProtectionUtils.isInSpawnZone(world, pos);
        if (inPortalOnSpawn) {
            PortalBypass.enable();
        } else {
            PortalBypass.disable();
        }
    }

    @Inject(method = "playerTick", at = @At("TAIL"))
    private void wealth$portalBypassOnPlayerTickTail(CallbackInfo ci) {
        // Paired with the head injector: both the bypass and the traveler context are switched off
        // at the end of every playerTick, so they stay on only while that one tick runs.
        PortalBypass.disable();
        PortalTravelerContext.clear();
    }

    // === БЕЗОПАСНОЕ ЗАГОЛОВКОМ ВКЛ/ВЫКЛ. ТЕЛЕПОРТОВ ===

    @Inject(method = "teleportTo", at = @At("HEAD"))
    private void wealth$enableBypassOnTeleport(class_5454 target, CallbackInfoReturnable<class_1297> cir) {
        // Unlike the tick head injector, this leaves the traveler context untouched when the
        // player is not in field_10316; the RETURN injector below clears it.
        class_3222 self = (class_3222) (Object) this;
        class_3218 world = self.method_51469();
        class_2338 pos = self.method_24515();
        boolean inNetherPortal = world.method_8320(pos).method_27852(class_2246.field_10316);
        if (inNetherPortal) {
            PortalTravelerContext.set(self);
        }
        if (!self.method_5687(2)) {
            PortalBypass.disable();
            return;
        }
        if (inNetherPortal && SpawnProtectionUtils.isInSpawnZone(world, pos)) {
            PortalBypass.enable();
        } else {
            PortalBypass.disable();
        }
    }

    @Inject(method = "teleportTo", at = @At("RETURN"))
    private void wealth$disableBypassAfterTeleport(class_5454 target, CallbackInfoReturnable<class_1297> cir) {
        // RETURN injects at every return of teleportTo, so the window opened at the head closes on
        // each exit path.
        PortalBypass.disable();
        PortalTravelerContext.clear();
    }

    /**
     * Отмечаем респавн после смерти для амфибий, чтобы сбросить воздух в onSpawn.
     */
    @Inject(at = @At("TAIL"), method = "copyFrom")
    private void wealth$markRespawn(class_3222 oldPlayer, boolean alive, CallbackInfo ci) {
        // Only a death respawn of an AMPHIBIAN sets the flag. It is consumed and always reset in
        // wealth$afterSpawn. The race is read from oldPlayer: this player gets it only later.
        if (!alive && ((RaceAccess) oldPlayer).wealth$getRace() == Race.AMPHIBIAN) {
            wealth$shouldZeroAir = true;
        }
    }

    /**
     * Каждый тик: оверлей приватов и эффекты чекпоинтов.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void wealth$homeOverlayTick(CallbackInfo ci) {
        // Both calls run on every tick for every player, before the vanilla tick body.
        ClaimService.tickOverlay((class_3222) (Object) this);
        ClaimService.tickCheckpointFx((class_3222) (Object) this);
    }

    /**
     * После спавна: уведомления, отложенная очистка инвентаря, сброс воздуха у амфибий.
     */
    @Inject(method = "onSpawn", at = @At("TAIL"))
    private void wealth$afterSpawn(CallbackInfo ci) {
        class_3222 self = (class_3222) (Object) this;
        NotificationManager.checkOnLogin(self);

        // Проверяем, есть ли отложенное снятие роли строителя.
        if (WipeQueue.consume(self.method_5667()) && !self.method_5687(2)) {
            self.method_31548().method_5448();
            self.method_7353(class_2561.method_43470("§cВаш инвентарь очищен: роль строителя была снята, пока вы были оффлайн."), false);
        }

        // The race is read from self here, because onCopyFrom has already copied it over from the
        // old player.
        if (wealth$shouldZeroAir && ((RaceAccess) self).wealth$getRace() == Race.AMPHIBIAN) {
            AmphibianLogic.resetOnRespawn(self);
        }

        // сбрасываем флаг, чтобы не мешал в следующий раз
        wealth$shouldZeroAir = false;
    }

    @Unique
    private static final Map<UUID, class_2371<class_1799>> BUILDER_INV_BACKUP = new HashMap<>();

    @Unique
    private static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    @Unique
    private float wealth$lastHealth = -1.0f;

    @Inject(
            method = "dropItem(Lnet/minecraft/item/ItemStack;ZZ)Lnet/minecraft/entity/ItemEntity;",
            at = @At("HEAD"),
            cancellable = true
    )
    private void onServerAttemptDrop(
            class_1799 stack,
            boolean dropAround,
            boolean retainOwnership,
            CallbackInfoReturnable<class_1542> cir
    ) {
        // Если это не защищённый предмет — не обрабатываем.
        if (!ProtectedItems.LIST.contains(stack.method_7909())) return;

        class_1657 player = (class_1657) (Object) this;
        UUID uuid = player.method_5667();

        // Если игрок подтвердил — позволяем дроп.
        if (ConfirmDropManager.isPlayerConfirmed(uuid)) {
            return;
        }
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void checkTeleportDamageCancel(CallbackInfo ci) {
        class_3222 player = (class_3222) (Object) this;
        if (wealth$lastHealth < 0) wealth$lastHealth = player.method_6032();

        // Проверяем наличие эффекта отмены телепорта по урону.
        if (player.method_6059(ModEffects.TELEPORT_SPAWN)) {
            float health = player.method_6032();
            // Health is compared with the previous tick only. Example: 20.0 last tick and 18.0 now
            // while TELEPORT_SPAWN is active removes the effect, drops the UUID from
            // TELEPORT_WAITERS and sends the cancel message. Regeneration raises the stored value,
            // but it never cancels.
            if (health < wealth$lastHealth) {
                player.method_6016(ModEffects.TELEPORT_SPAWN);
                TeleportWaiters.TELEPORT_WAITERS.remove(player.method_5667());
                player.method_7353(class_2561.method_43470("§cТелепорт отменён — получен урон!"), false);
            }
            wealth$lastHealth = health;
        } else {
            // Обновляем, чтобы не было ложных триггеров.
            wealth$lastHealth = player.method_6032();
        }
    }

    @Inject(
            method = "dropItem(Lnet/minecraft/item/ItemStack;ZZ)Lnet/minecraft/entity/ItemEntity;",
            at = @At("HEAD"),
            cancellable = true
    )
    private void onDropItem(class_1799 stack, boolean dropAround, boolean retainOwnership,
                            CallbackInfoReturnable<class_1542> cir) {
        // пустые стаки игнорируем
        if (stack.method_7960()) return;

        class_3222 player = (class_3222) (Object) this;
        class_3218 world = player.method_51469();
        class_2338 pos = player.method_24515();

        // 1) Если игрок в зоне спавна
        if (SpawnProtectionUtils.isInSpawnZone(world, pos)) {
            // 2) Если в инвентаре нет свободного слота (-1)
            if (player.method_31548().method_7376() == -1) {
                // текст лога
                String msg = String.format(
                        "❌ Drop cancelled: игрок=%s, время=%s, удалён стек=%d× %s",
                        player.method_5477().getString(),
                        LocalDateTime.now().format(TIME_FORMAT),
                        stack.method_7947(),
                        stack.method_7964().getString()
                );
                // шлём в Discord
                DiscordWebhook.send(msg);

                // отменяем дроп
                cir.setReturnValue(null);
            }
        }
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void wealth$zoneAndClaimGamemodeTick(CallbackInfo ci) {
        class_3222 player = (class_3222) (Object) this;
        // Players passing method_5687(2) skip everything below, including the builder-mask reset
        // and the claim mode rules.
        if (player.method_5687(2)) return;                       // ops not restricted

        class_3218 world = player.method_51469();
        class_2338 pos = player.method_24515();
        class_1934 current = player.field_13974.method_14257();

        boolean inBuilderZone = SpawnProtectionUtils.isInBuilderZone(world, pos);
        boolean override = SurvivalOverrideManager.isActive(world, player.method_5667());
        // Outside builder zone or without override: disable builder mask
        if(!inBuilderZone || !override) {
            BuilderMask.disable(player.method_5667());
        }

        if (inBuilderZone) {
            // Shared builder zone behaviour
            boolean isBuilderActive = BuilderRoles.isBuilderActive(player.method_5667());
            // Inside the builder zone, the game mode depends only on the active builder role:
            // field_9220 for an active builder, field_9216 for everyone else.
            class_1934 want = isBuilderActive
                    ? class_1934.field_9220
                    : class_1934.field_9216;
            // Compared first, so method_7336 runs only on an actual change and not on every tick.
            if (current != want) player.method_7336(want);

            // An active builder loses creative items only in the thin ring tested by
            // wealth$isBuilderDangerRing, not anywhere else in the zone.
            if (isBuilderActive && wealth$isBuilderDangerRing(world, pos)) {
                wealth$purgeBuilderCreativeItems(player);
            }
        } else {
            // Outside builder zone: a builder still in creative loses creative items
            if (current == class_1934.field_9220
                    && BuilderRoleManager.isBuilder(player.method_5667())) {
                wealth$purgeBuilderCreativeItems(player);
            }
            // Builder zone takes precedence over claims
            ClaimsState state = ClaimsState.get(world);
            Claim here = state.getAt(world, pos);
            boolean isResident = false;
            if (here != null) {
                if (here.isOwner(player.method_5667())) {
                    isResident = true;
                } else {
                    // Any entry in perms counts, whatever its value, so a member stored with flags
                    // 0 is still a resident.
                    Integer flags = here.perms.get(player.method_5667());
                    isResident = flags != null;
                }
            }
            // Example: on another player's claim with no perms entry, the mode is field_9216. In
            // unclaimed land, or on a claim where the player is owner or member, it is field_9215.
            class_1934 want = (here != null && !isResident)
                    ? class_1934.field_9216
                    : class_1934.field_9215;
            if (current != want) player.method_7336(want);
        }
    }

    @Unique
    private static boolean wealth$isBuilderDangerRing(class_3218 world,
                                                      class_2338 pos) {
        final int NETHER_NO_INV = 150;
        final int OVERWORLD_NO_INV = 350;
        class_2338 center;
        int radius;

        // In the dimension that uses NETHER_NO_INV, the centre is the other spawn scaled down by 8
        // with floorDiv, so negatives round down: an x of -100 gives -13, not -12. Any dimension
        // other than these two has no ring.
        if (world.method_27983() == class_1937.field_25180) {
            class_2338 overworldSpawn = world.method_8503().method_30002().method_43126();
            center = new class_2338(
                    Math.floorDiv(overworldSpawn.method_10263(), 8),
                    overworldSpawn.method_10264(),
                    Math.floorDiv(overworldSpawn.method_10260(), 8)
            );
            radius = NETHER_NO_INV;
        } else if (world.method_27983() == class_1937.field_25179) {
            center = world.method_43126();
            radius = OVERWORLD_NO_INV;
        } else {
            return false;
        }

        // The distance is the larger of dx and dz, so the zone is a square and not a circle.
        int dx = Math.abs(pos.method_10263() - center.method_10263());
        int dz = Math.abs(pos.method_10260() - center.method_10260());
        int dist = Math.max(dx, dz);
        // The ring is two blocks wide. With radius 350, distances 349 and 350 return true, while
        // 348 and 351 return false.
        return dist >= radius - 1 && dist <= radius;
    }

    /**
     * Гарантируем разовую очистку инвентаря при входе в креатив и восстановление — при выходе.
     */
    @Inject(method = "changeGameMode", at = @At("HEAD"))
    private void saveAndClearInventoryBeforeCreative(class_1934 newMode,
                                                     CallbackInfoReturnable<Boolean> cir) {
        class_3222 player = (class_3222) (Object) this;
        UUID uuid = player.method_5667();
        // The old mode is read at HEAD, before the change is applied, so the transition can be
        // detected.
        class_1934 oldMode = player.field_13974.method_14257();

        // только Builder-роль и только при переходе TO CREATIVE
        if (!BuilderRoleManager.isBuilder(uuid)) return;
        // Only a builder going from a non-field_9220 mode into field_9220 is backed up; switching
        // from creative to creative is ignored.
        if (oldMode == class_1934.field_9220 || newMode != class_1934.field_9220) return;

        var inv = player.method_31548();
        // The snapshot has one entry per index up to method_5439(), filled with the empty stack.
        // Non-empty stacks are copied, so clearing the inventory below does not empty the backup.
        class_2371<class_1799> snapshot =
                class_2371.method_10213(inv.method_5439(), class_1799.field_8037);

        // 1) бэкап инвентаря (основной инвентарь + экипировку, т.е. по индексу size())
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 stack = inv.method_5438(i);
            snapshot.set(i, stack.method_7960() ? class_1799.field_8037 : stack.method_7972());
        }
        // put replaces any earlier backup for this UUID, so only the latest entry into creative is
        // kept.
        BUILDER_INV_BACKUP.put(uuid, snapshot);

        // 2) очистка инвентаря перед входом в Creative
        inv.method_5448();
    }

    /**
     * При выходе из Creative — вернуть сохранённый инвентарь (если он был сохранён при входе).
     */
    @Inject(method = "changeGameMode", at = @At("RETURN"))
    private void restoreInventoryAfterCreative(class_1934 newMode,
                                               CallbackInfoReturnable<Boolean> cir) {
        // Возвращаем только при успешной смене режима
        if (!cir.getReturnValueZ()) return;

        class_3222 player = (class_3222) (Object) this;
        UUID uuid = player.method_5667();

        // This is reached only when getReturnValueZ reports a successful change; after a failed
        // change, the backup stays for a later switch.
        if (!BuilderRoleManager.isBuilder(uuid)) return;
        if (newMode == class_1934.field_9220) return;       // переход в Creative — не восстанавливаем
        // Without a saved backup, the inventory is left as it is, so a builder who entered
        // creative before the backup existed keeps the current items.
        if (!BUILDER_INV_BACKUP.containsKey(uuid)) return;

        var inv = player.method_31548();

        // Очищаем инвентарь перед восстановлением
        inv.method_5448();

        // Возвращаем сохранённое содержимое
        class_2371<class_1799> snapshot = BUILDER_INV_BACKUP.remove(uuid);
        // The inventory is cleared first, and then each saved index is written back, so every item
        // returns to the slot it had; empty entries stay empty.
        for (int i = 0; i < snapshot.size(); i++) {
            class_1799 backup = snapshot.get(i);
            inv.method_5447(i, backup.method_7960() ? class_1799.field_8037 : backup.method_7972());
        }
    }

    // Не-опам в креативе запрещаем выбрасывать предмет из руки
    @Inject(method = "dropSelectedItem", at = @At("HEAD"), cancellable = true)
    private void blockCreativeDrop(boolean entireStack, CallbackInfoReturnable<Boolean> cir) {
        class_1657 player = (class_1657) (Object) this;
        // Setting false cancels the hand drop for any player who passes method_7337 but fails
        // method_5687(2).
        if (player.method_7337() && !player.method_5687(2)) {
            cir.setReturnValue(false);
        }
    }

    /**
     * These six items are the ones onCopyFrom carries from the old player object to the new one.
     */
    @Unique private static final Set<class_1792> NO_DROP_ITEMS = ImmutableSet.of(
        ModItems.KIPPAH,
        ModItems.QUIVER,
        ModItems.BACKPACK_CHEST,
        ModItemTools.MAGREFA,
        ModItems.BIGWOLF_PET,
        ModItems.CAMEL_PET
    );

    @Unique
    private boolean wealth$shouldZeroAir;

    @Unique
    private static boolean wealth$isAmphibian(class_3222 p) {
        // Looks up wealth$getRace by reflection and compares the text of its result with
        // "AMPHIBIAN". Any failure, including a missing method, counts as not amphibian.
        try {
            Method m = p.getClass().getMethod("wealth$getRace");
            Object r = m.invoke(p);
            return r != null && "AMPHIBIAN".equals(String.valueOf(r));
        } catch (Throwable ignored) { }
        return false;
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void wealth$amphibianTick(CallbackInfo ci) {
        AmphibianLogic.tick((class_3222) (Object) this);
    }

    @Inject(method = "copyFrom", at = @At("TAIL"))
    private void onCopyFrom(class_3222 oldPlayer, boolean alive, CallbackInfo ci) {
        // Runs at the tail of copyFrom, like wealth$markRespawn, and copies the race onto the new
        // player before afterSpawn reads it.
        class_3222 self = (class_3222)(Object)this;
        // раса
        Race oldRace = ((RaceAccess) oldPlayer).wealth$getRace();
        ((RaceAccess) self).wealth$setRace(oldRace);

        // инвентарь: переносим “особые” предметы
        class_1661 oldInv = oldPlayer.method_31548();
        class_1661 newInv = self.method_31548();

        // ОКСИГЕН — переносим только если игрок жив (alive == true)
        if (wealth$isAmphibian(oldPlayer) && alive) {
            // Air carries over only when alive is true; after a death respawn, wealth$afterSpawn
            // resets it instead.
            self.method_5855(oldPlayer.method_5669());
        }

        // Each matching stack is copied into the same index of the new inventory, replacing
        // whatever that slot held; all other items are not carried over here.
        for (int i = 0; i < oldInv.method_5439(); i++) {
            class_1799 stack = oldInv.method_5438(i);
            if (!stack.method_7960() && NO_DROP_ITEMS.contains(stack.method_7909())) {
                newInv.method_5447(i, stack.method_7972());
            }
        }
    }

    @Inject(method = "stopRiding", at = @At("HEAD"))
    private void onStopRiding(CallbackInfo ci) {
        class_3222 player = (class_3222)(Object)this;
        class_1297 vehicle = player.method_5854();
        // Only a CamelPet vehicle is handled, and it is read at HEAD, before the player is
        // detached from it.
        if (!(vehicle instanceof CamelPet camel)) return;

        UUID camelOwnerUuid = camel.method_6139();
        // сбросим размер игрока, если он был сохранён
        class_1324 attr = player.method_5996(class_5134.field_47760);
        // The scale is restored and the saved value cleared only when one was saved, so a second
        // dismount sends no message.
        if (attr != null && PlayerScaleMemory.hasSaved(player.method_5667())) {
            double original = PlayerScaleMemory.getOriginalScale(player.method_5667());
            attr.method_6192(original);
            PlayerScaleMemory.clear(player.method_5667());
            player.method_7353(class_2561.method_43470("Размер сброшен"), true);
        }

        // подстраховка
        PlayerSkinMemory.clear(player.method_5667());

        // если владелец верхом — вернём питомца в виде предмета
        if (camelOwnerUuid != null && camelOwnerUuid.equals(player.method_5667())) {
            // Only the owner gets the collar back. The step is skipped when the world's field_9236
            // is set or the camel is already removed, so one camel cannot give two collars.
            if (!player.method_37908().field_9236 && !camel.method_31481()) {
                camel.method_31472();
                class_1799 camelCollar = new class_1799(ModItems.CAMEL_PET);
                InventoryGive.toPlayerThenEnderOrDrop(player, camelCollar);
            }
        }
    }


    @Inject(method = "onDisconnect", at = @At("HEAD"))
    private void onPlayerDisconnect(CallbackInfo info) {
        class_3222 player = (class_3222) (Object) this;
        UUID uuid = player.method_5667();
        // The mode is captured before the builder branch below changes it.
        class_1934 mode = player.field_13974.method_14257();

        // The builder mask is disabled for every disconnecting player, whatever their zone.
        BuilderMask.disable(player.method_5667());

        // БОЛЬШОЙ ВОЛК
        UUID wolfUuid = WolfPersistentMemory.get(player.method_5667());
        // The stored UUID is looked up only in the player's current world; if the wolf is not
        // found there, no collar is made and the memory entry is kept.
        if (wolfUuid != null) {
            class_3218 world = player.method_51469();
            class_1297 entity = world.method_14190(wolfUuid);
            if (entity instanceof BigWolfPet wolf && !wolf.method_31481()) {
                // Создаём ошейник
                class_1799 collar = wolf.buildSummonItem(true);
                // A golden wolf's collar gets a gold-coloured "Золотой Волк" name and the
                // field_49641 component set to true.
                if (wolf.isGolden()) {
                    collar.method_57379(class_9334.field_49631, class_2561.method_43470("Золотой Волк").method_27692(class_124.field_1065));
                    collar.method_57379(class_9334.field_49641, true);
                }
                InventoryGive.toPlayerThenEnderOrDrop(player, collar);
                // The memory entry is cleared and the wolf is removed only after the collar has
                // been handed out.
                WolfPersistentMemory.clear(player.method_5667());
                wolf.method_31472(); // удаляем сущность
            }
        }

        // ВОССТАНАВЛИВАЕМ РАЗМЕР
        class_1324 attr = player.method_5996(class_5134.field_47760);
        if (attr != null && PlayerScaleMemory.hasSaved(player.method_5667())) {
            double original = PlayerScaleMemory.getOriginalScale(player.method_5667());
            attr.method_6192(original);
            PlayerScaleMemory.clear(player.method_5667());
        }

        if (BuilderRoleManager.isBuilder(uuid) && !player.method_5687(2)) {
            if (mode == class_1934.field_9220) {
                // A non-op builder leaving in field_9220 is moved to field_9215, and any backup
                // still held is restored, so they do not reconnect in creative with an empty
                // inventory.
                player.method_7336(class_1934.field_9215);
                if (BUILDER_INV_BACKUP.containsKey(uuid)) {
                    class_1661 inv = player.method_31548();
                    inv.method_5448();
                    class_2371<class_1799> snapshot = BUILDER_INV_BACKUP.remove(uuid);
                    for (int i = 0; i < snapshot.size(); i++) {
                        class_1799 backup = snapshot.get(i);
                        inv.method_5447(i, backup.method_7960() ? class_1799.field_8037 : backup.method_7972());
                    }
                }
            }
        }

        // 1. Достаём верблюда по интерфейсу-аксессору
        CamelEntityAccessor camelEntity = (player.method_5854() instanceof CamelEntityAccessor cea)
                ? cea
                : null;

        // Any vehicle implementing CamelEntityAccessor is checked here, not only CamelPet.
        UUID camelOwnerUuid = camelEntity != null
                ? camelEntity.getOwnerUuid()
                : null;

        // 2. Проверяем владельца
        if (camelOwnerUuid != null && camelOwnerUuid.equals(player.method_5667())) {
            ((class_1297) camelEntity).method_5650(class_1297.class_5529.field_26999);

            // 3. Возвращаем предмет-ошейник игроку
            class_1799 camelPet = new class_1799(ModItems.CAMEL_PET);
            // The owner's camel is removed with reason field_26999 and replaced by a fresh
            // CAMEL_PET stack, which goes through the same give helper as the wolf collar.
            InventoryGive.toPlayerThenEnderOrDrop(player, camelPet);
        }
    }
}
