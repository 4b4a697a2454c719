/*
 * Adds behaviour to the server world: chunk tick timing, returning pet items after a restart,
 * blocking explosions, and keeping unwanted mobs out of the builder zone. Each chunk tick is
 * bracketed by LagTracker.start and LagTracker.stop for its chunk position. In the overworld, the
 * tick loads saved wolf and camel records once into static pending maps; as each owner comes
 * online, it gives back the pet item if that pet's entity is missing. Mob spawns in the builder
 * zone are refused unless SpawnReasonMemory or SpawnerSpawnContext marks them as spawner spawns,
 * and allowed mobs get a tag that the once-a-second cleanup of hostile mobs near players checks.
 */
package wealth.wealth.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2394;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3730;
import net.minecraft.class_5362;
import net.minecraft.class_5575;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wealth.wealth.item.ModItems;
import wealth.wealth.pets.BigWolfPet;
import wealth.wealth.pets.CamelPet;
import wealth.wealth.utils.CamelPersistentMemory;
import wealth.wealth.utils.CamelSpawnStorage;
import wealth.wealth.utils.LagTracker;
import wealth.wealth.utils.SpawnProtectionUtils;
import wealth.wealth.utils.SpawnReasonMemory;
import wealth.wealth.utils.SpawnerSpawnContext;
import wealth.wealth.utils.WolfPersistentMemory;
import wealth.wealth.utils.claim.ClaimFlagsService;

@Mixin(class_3218.class)
public class ServerWorldMixin {

    /**
     * Added by spawnEntity to mobs it lets into the builder zone; the cleanup skips mobs that
     * carry it.
     */
    @Unique private static final String WEALTH_SPAWNER_ALLOWED_TAG = "wealth:spawn_spawner_allowed";

    /**
     * start and stop are called with the same chunk position; stop also receives this world.
     */
    @Inject(method = "tickChunk", at = @At("HEAD"))
    private void onTickChunkStart(class_2818 chunk, int randomTickSpeed, CallbackInfo ci) {
        class_1923 pos = chunk.method_12004();
        LagTracker.start(pos);
    }

    @Inject(method = "tickChunk", at = @At("RETURN"))
    private void onTickChunkEnd(class_2818 chunk, int randomTickSpeed, CallbackInfo ci) {
        class_1923 pos = chunk.method_12004();
        LagTracker.stop(pos, (class_3218)(Object)this);
    }

    /**
     * This is static, so it is shared by all worlds and set once per class load. The overworld
     * tick that sets it takes the entries to check into wolvesToCheck; each waits there until its
     * owner is online.
     */
    @Unique
    private static boolean hasCheckedWolves = false;
    /**
     * Maps owner UUID to wolf UUID, so there is at most one pending wolf per owner.
     */
    @Unique
    private static final java.util.Map<java.util.UUID, java.util.UUID> wolvesToCheck = new java.util.HashMap<>();

    @Inject(method = "tick", at = @At("HEAD"))
    private void checkWolfRespawn(CallbackInfo ci) {
        class_3218 world = (class_3218)(Object)this;
        if (!world.method_27983().equals(class_1937.field_25179)) return; // только Overworld
        if (!hasCheckedWolves) wolvesToCheck.putAll(WolfPersistentMemory.getAll());
        hasCheckedWolves = true;

        // Iterates over a copy because matching entries are removed from wolvesToCheck inside the
        // loop.
        new java.util.HashMap<>(wolvesToCheck).forEach((playerUuid, wolfUuid) -> {
            class_3222 player = world.method_8503().method_3760().method_14602(playerUuid);
            // Owners who are offline stay in the map and are tried again on the next tick.
            if (player == null) return;
            wolvesToCheck.remove(playerUuid);
            // An entry cleared or replaced since then (the wolf came back as an item) is done.
            if (!wolfUuid.equals(WolfPersistentMemory.get(playerUuid))) return;

            // The lookup by UUID covers the overworld only; anything that is not a BigWolfPet
            // counts as missing, and a null result also fails the instanceof test.
            class_1297 e = world.method_14190(wolfUuid);
            if (!(e instanceof BigWolfPet)) {
                class_1799 item = new class_1799(ModItems.BIGWOLF_PET);
                // When method_7394 reports false, the item is given through method_7328 instead.
                if (!player.method_31548().method_7394(item)) {
                    player.method_7328(item, false);
                }
                WolfPersistentMemory.clear(playerUuid);
                System.out.println("🐺 Волк не найден при рестарте — предмет BIGWOLF_PET возвращён.");
            }
        });
    }

    @Unique
    private static boolean hasCheckedCamels = false;
    @Unique
    private static final java.util.Map<java.util.UUID, java.util.UUID> camelsToCheck = new java.util.HashMap<>();

    @Inject(method = "tick", at = @At("HEAD"))
    private void checkCamelRespawn(CallbackInfo ci) {
        class_3218 world = (class_3218)(Object)this;
        if (!world.method_27983().equals(class_1937.field_25179)) return;
        // As with the wolves, an entry waits until its owner is online.
        if (!hasCheckedCamels) camelsToCheck.putAll(CamelPersistentMemory.getAll());
        hasCheckedCamels = true;

        new java.util.HashMap<>(camelsToCheck).forEach((playerUuid, camelUuid) -> {
            class_3222 player = world.method_8503().method_3760().method_14602(playerUuid);
            if (player == null) return;
            camelsToCheck.remove(playerUuid);
            // Compared against CamelPersistentMemory.getAll(), so an owner whose camel entry
            // changed or was cleared since loading is skipped.
            if (!camelUuid.equals(CamelPersistentMemory.getAll().get(playerUuid))) return;

            class_1297 camel = world.method_14190(camelUuid);
            if (!(camel instanceof CamelPet)) {
                class_1799 item = new class_1799(ModItems.CAMEL_PET);
                if (!player.method_31548().method_7394(item)) {
                    player.method_7328(item, false);
                }
                CamelPersistentMemory.clear(playerUuid);
                // Unlike the wolf path, the camel storage is saved right after the entry is
                // cleared.
                CamelSpawnStorage.save();
                System.out.println("🐪 Верблюд не найден при рестарте — предмет CAMEL_PET возвращён.");
            }
        });
    }

    @Inject(method = "createExplosion", at = @At("HEAD"), cancellable = true)
    private void cancelExplosionsNearSpawn(
            class_1297 entity,
            class_1282 damageSource,
            class_5362 behavior,
            double x, double y, double z,
            float power,
            boolean createFire,
            class_1937.class_7867 explosionSourceType,
            class_2394 particle,
            class_2394 emitterParticle,
            class_6880<class_3414> soundEvent,
            CallbackInfoReturnable<class_1927> cir
    ) {
        class_3218 world = (class_3218)(Object)this;
        // Only acts when method_3816() is true; otherwise explosions run unchanged.
        if (!world.method_8503().method_3816()) return;

        class_2338 explosionPos = class_2338.method_49637(x, y, z);

        // Запрет в зоне защиты спавна и там, где приват запрещает взрывы
        if (SpawnProtectionUtils.isInSpawnZone(world, explosionPos)) {
            // Setting a null return value cancels createExplosion before it runs; the claim check
            // below may set the same value again.
            cir.setReturnValue(null);
        }
        if (!ClaimFlagsService.explosionsAllowedAt(world, explosionPos)) {
            cir.setReturnValue(null);
        }
    }

    // === ЗАПРЕТ МОБОВ В СТРОИТЕЛЬНОЙ ЗОНЕ (кроме спавнера) ===
    // BigWolfPet и CamelPet не ограничиваем.
    @Inject(method = "spawnEntity", at = @At("HEAD"), cancellable = true)
    private void wealth$blockMobSpawnsInBuilderZoneExceptSpawner(class_1297 entity,
                                                                 CallbackInfoReturnable<Boolean> cir) {
        class_3218 world = (class_3218)(Object)this;
        if (!world.method_8503().method_3816()) return;

        // Entities that are not class_1308 are never limited here.
        if (!(entity instanceof class_1308)) {
            return;
        }

        // Every path past the class_1308 check calls SpawnReasonMemory.forget, so a stored reason
        // is used for a single spawn attempt only.
        if (entity instanceof BigWolfPet || entity instanceof CamelPet) {
            SpawnReasonMemory.forget(entity);
            return;
        }

        // не вмешиваемся вне строительной зоны
        if (!SpawnProtectionUtils.isInBuilderZone(world, entity.method_24515())) {
            SpawnReasonMemory.forget(entity);
            return;
        }

        // в строительной зоне разрешаем только спавнер
        class_3730 reason = SpawnReasonMemory.get(entity);
        // Either a spawner reason or an active SpawnerSpawnContext lets the mob in; a mob with no
        // stored reason spawned outside that context is refused with false.
        if (!SpawnReasonMemory.isSpawner(reason) && !SpawnerSpawnContext.allowed()) {
            SpawnReasonMemory.forget(entity);
            cir.setReturnValue(false);
            return;
        }

        // The tag lets this mob survive the periodic hostile cleanup.
        entity.method_5780(WEALTH_SPAWNER_ALLOWED_TAG);
        SpawnReasonMemory.forget(entity);
    }

    /**
     * Counter kept per world instance, so each world runs its own cleanup rhythm.
     */
    @Unique private int wealth$hostileBuilderZoneCleanupTicker = 0;

    @Inject(method = "tick", at = @At("TAIL"))
    private void wealth$despawnOnlyHostileMobsInBuilderZone(CallbackInfo ci) {
        class_3218 world = (class_3218)(Object)this;
        if (!world.method_8503().method_3816()) return;

        wealth$hostileBuilderZoneCleanupTicker++;
        // The counter resets at 20, so the scan runs on every twentieth tick of this world.
        if (wealth$hostileBuilderZoneCleanupTicker < 20) return; // раз в секунду
        wealth$hostileBuilderZoneCleanupTicker = 0;

        for (class_3222 player : world.method_18456()) {
            // Only mobs inside each player's box grown by 128 are checked; mobs far from every
            // player are left alone.
            class_238 box = player.method_5829().method_1014(128.0D);
            // Matches hostile class_1308 mobs in the builder zone of any dimension that lack the
            // spawner tag; each match is removed with method_31472.
            for (class_1297 entity : world.method_18023(class_5575.method_31795(class_1297.class), box, e ->
                    e instanceof class_1308
                            && wealth$isHostileMob(e)
                            && SpawnProtectionUtils.isInBuilderZoneAnyDim(world, e.method_24515())
                            && !e.method_5752().contains(WEALTH_SPAWNER_ALLOWED_TAG)
            )) {
                entity.method_31472();
            }
        }
    }

    @Unique
    private static boolean wealth$isHostileMob(class_1297 entity) {
        // The cleanup's hostility test: the entity type's method_5891 value must equal
        // class_1311.field_6302.
        return entity.method_5864().method_5891() == class_1311.field_6302;
    }
}
