/*
 * Wires the mod into the client once at startup. onInitializeClient calls six private register
 * helpers, then adds particle factories, the home-overlay networking, item predicates, the helmet
 * pack controller, a skybox reload listener, and lifecycle, tick and join hooks. After that, all
 * work happens in callbacks. Tick handlers read the world and key presses and send C2S payloads.
 * Receivers defer server payloads with execute before touching caches, screens or the music
 * tracker. Three static fields carry state between these callbacks: spawnPos is rewritten every
 * end tick, camelSit remembers the last sit request, and teleportParticles is switched by a
 * payload and read each end tick.
 */
package wealth.wealth;

import java.util.Optional;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3414;
import net.minecraft.class_3883;
import net.minecraft.class_3929;
import net.minecraft.class_5195;
import net.minecraft.class_5321;
import net.minecraft.class_5605;
import net.minecraft.class_5607;
import net.minecraft.class_5616;
import net.minecraft.class_572;
import net.minecraft.class_591;
import net.minecraft.class_638;
import net.minecraft.class_6880;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_756;
import net.minecraft.class_7751;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

import wealth.resources.utils.ClientMoisture;
import wealth.wealth.auth.client.WealthAuthState;
import wealth.wealth.auth.server.AuthGenderC2SPayload;
import wealth.wealth.client.HelmetPackController;
import wealth.wealth.client.keybind.ModKeyBindings;
import wealth.wealth.client.model.AmphibianFinsModel;
import wealth.wealth.client.model.ChristmasTreeModel;
import wealth.wealth.client.model.CustomGiantEntityModel;
import wealth.wealth.client.model.ElfEntityModel;
import wealth.wealth.client.model.GuardEntityModel;
import wealth.wealth.client.model.HelsingEntityModel;
import wealth.wealth.client.model.MedicEntityModel;
import wealth.wealth.client.model.SnegurochkaEntityModel;
import wealth.wealth.client.model.TraderEntityModel;
import wealth.wealth.client.render.AmphibianFinsFeatureRenderer;
import wealth.wealth.client.render.BigWolfPetRenderer;
import wealth.wealth.client.render.CamelPetRenderer;
import wealth.wealth.client.render.GiftGeckoRenderer;
import wealth.wealth.client.render.GoblinGeckoRenderer;
import wealth.wealth.client.render.HalloweenRenderer;
import wealth.wealth.client.render.HeadWithHelmetRenderer;
import wealth.wealth.client.render.IceSwordItemRenderer;
import wealth.wealth.client.render.KrampusRenderer;
import wealth.wealth.client.render.MataimShkalimEntityRenderer;
import wealth.wealth.client.render.SnowManGeckoRenderer;
import wealth.wealth.client.render.WealthRenderer;
import wealth.wealth.client.render.particles.ChristmasStarParticleFactory;
import wealth.wealth.client.render.particles.TeleportSpawnParticleFactory;
import wealth.wealth.client.screen.NineSlotScreen;
import wealth.wealth.config.SkyBoxDebugScreen;
import wealth.wealth.events.ModEffects;
import wealth.wealth.hud.AmphibianMoistureHud;
import wealth.wealth.hud.WolfHealthHud;
import wealth.wealth.hud.guard.GuardScreen;
import wealth.wealth.hud.helsing.HelsingScreen;
import wealth.wealth.hud.medic.MedicScreen;
import wealth.wealth.hud.trader.TraderScreen;
import wealth.wealth.item.BackpackItem;
import wealth.wealth.item.ModItems;
import wealth.wealth.item.QuiverItem;
import wealth.wealth.pets.CamelPet;
import wealth.wealth.races.Race;
import wealth.wealth.races.RaceAccess;
import wealth.wealth.races.RaceClientCache;
import wealth.wealth.resource.SkyboxResourceListener;
import wealth.wealth.screen.guard.ConfirmRemoveGuardScreen;
import wealth.wealth.screen.medic.ConfirmMedicBuyScreen;
import wealth.wealth.utils.AmphibianDoubleJumpC2SPacketPayload;
import wealth.wealth.utils.ClientAntiCheatMonitor;
import wealth.wealth.utils.ClientMoney;
import wealth.wealth.utils.DateUtils;
import wealth.wealth.utils.HelsingTrySummonC2SPacketPayload;
import wealth.wealth.utils.ItemsPredicateProvider;
import wealth.wealth.utils.MenuMusicController;
import wealth.wealth.utils.MoistureSyncPayload;
import wealth.wealth.utils.OpenGuardRemoveConfirmS2CPacketPayload;
import wealth.wealth.utils.OpenMedicBuyConfirmS2CPacketPayload;
import wealth.wealth.utils.PlayerSkinMemory;
import wealth.wealth.utils.PlayerVisualMemory;
import wealth.wealth.utils.PlayerVisualSyncPayload;
import wealth.wealth.utils.RaceSyncPayload;
import wealth.wealth.utils.SitCamelPacketPayload;
import wealth.wealth.utils.SpawnParticlePayload;
import wealth.wealth.utils.SukkahMusicS2CPacketPayload;
import wealth.wealth.utils.SyncMoneyPayload;
import wealth.wealth.utils.SyncRidingSkinPayload;
import wealth.wealth.utils.claim.HomeOverlayClient;
import wealth.wealth.utils.claim.HomeOverlayNetClient;

/**
 * Client entrypoint: renderers, model layers, screens, HUDs, key bindings, particle factories and
 * the receivers of the server's payloads.
 */
public class WealthClient implements ClientModInitializer {

    /**
     * Spawn point of the world the client is in, read every client tick; null while no world is
     * loaded. ClientPlayerInteractionManagerMixin locks doors and trapdoors within 150 blocks of it.
     */
    public static class_2338 spawnPos = null;

    /**
     * A static nested holder, so the flag is reached as WealthClient.DropConfirmState.needConfirm;
     * it is a plain static field, never written to disk, so every new game run starts with it true
     * again.
     */
    public static class DropConfirmState {
        /**
         * Starts true, so the first throw of a protected item waits for ConfirmDropScreen.
         * Confirming clears it for the rest of the session.
         */
        public static boolean needConfirm = true;
    }

    /**
     * What the last G press asked for. A press asks the opposite of what the player's camel does
     * where the client has it, else the opposite of the last request.
     */
    private static boolean camelSit = false;

    /**
     * Set by SpawnParticlePayload while some player waits for the spawn teleport.
     */
    private static boolean teleportParticles = false;

    /**
     * Runs once when Fabric loads the client mod; everything here only installs factories,
     * listeners and callbacks, so until the first tick or payload spawnPos stays null and camelSit
     * and teleportParticles stay false.
     */
    @Override
    public void onInitializeClient() {
        registerEntityRenderers();
        registerBlockAndItemRenderers();
        registerScreens();
        registerHuds();
        registerKeys();
        registerReceivers();

        // Частицы
        ParticleFactoryRegistry.getInstance().register(ModParticles.CHRISTMAS_STAR_EFFECT, ChristmasStarParticleFactory::new);
        // spawnTeleportParticles spawns this particle type, so its factory has to be in place by
        // the time a SpawnParticlePayload turns the effect on.
        ParticleFactoryRegistry.getInstance().register(ModParticles.TELEPORT_SPAWN, TeleportSpawnParticleFactory::new);

        HomeOverlayNetClient.register();
        ItemsPredicateProvider.registerAll();
        HelmetPackController.init();
        // SkyboxManager starts with an empty map and is only filled through this listener, so it
        // holds no skyboxes until the first resource reload has run.
        ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(new SkyboxResourceListener());

        // The sound manager exists only once the client has started.
        ClientLifecycleEvents.CLIENT_STARTED.register(client -> SoundEventHandler.registerSoundHandler());

        // Runs after every client tick, title screen included, since nothing here checks for a
        // player; spawnPos therefore turns null as soon as the world is gone, and its readers must
        // cope with null between worlds.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            spawnPos = client.field_1687 != null ? client.field_1687.method_43126() : null;
            MenuMusicController.tick();
            ClientAntiCheatMonitor.tick(client);
            // The flag is not reset on leaving a world, only by a later payload;
            // spawnTeleportParticles returns early while no world is loaded, so a stale true does
            // nothing there.
            if (teleportParticles) spawnTeleportParticles(client);
        });

        // Пол из аккаунта Wealth сообщаем серверу при входе
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            // Sent on every join, so each server connection hears the gender again; a client that
            // is not signed in sends nothing and the server gets no gender from it.
            if (WealthAuthState.isAuthenticated()) {
                ClientPlayNetworking.send(new AuthGenderC2SPayload(WealthAuthState.getGender()));
            }
        });
    }

    /**
     * The unchecked warning is for the cast of the generic entity renderer to the player renderer
     * type inside the feature callback; that cast is reached only after the entity type check.
     */
    @SuppressWarnings("unchecked")
    private static void registerEntityRenderers() {
        // Each line maps one entity type to a renderer factory; the factories are called later
        // with a renderer context, not during this registration.
        EntityRendererRegistry.register(Wealth.CUSTOM_GIANT, HalloweenRenderer.CustomGiantEntityRenderer::new);
        EntityRendererRegistry.register(Wealth.ELF, WealthRenderer.ElfRenderer::new);
        EntityRendererRegistry.register(Wealth.SNEGUROCHKA, HalloweenRenderer.SnegurochkaRenderer::new);
        EntityRendererRegistry.register(Wealth.TRADER, WealthRenderer.TraderRenderer::new);
        EntityRendererRegistry.register(Wealth.GUARD, WealthRenderer.GuardRenderer::new);
        EntityRendererRegistry.register(Wealth.BIG_WOLF, BigWolfPetRenderer::new);
        EntityRendererRegistry.register(Wealth.CAMEL_PET, CamelPetRenderer::new);
        EntityRendererRegistry.register(Wealth.GOBLIN, GoblinGeckoRenderer::new);
        EntityRendererRegistry.register(Wealth.KRAMPUS, KrampusRenderer::new);
        EntityRendererRegistry.register(Wealth.SNOW_MAN, SnowManGeckoRenderer::new);
        EntityRendererRegistry.register(Wealth.GIFT, GiftGeckoRenderer::new);
        EntityRendererRegistry.register(Wealth.HELSING, WealthRenderer.HelsingRenderer::new);
        EntityRendererRegistry.register(Wealth.MEDIC, WealthRenderer.MedicRenderer::new);

        // Хэллоуинские текстуры ванильных мобов, как и события ModEventsHalloween, только в Хэллоуин
        if (DateUtils.isHalloweenPeriod()) {
            // The date is checked once, when the client starts. A game started before the
            // Halloween period keeps the vanilla renderers until restart, and one started during
            // it keeps these renderers after the period ends.
            EntityRendererRegistry.register(class_1299.field_6046, HalloweenRenderer.HalloweenCreeperEntityRenderer::new);
            EntityRendererRegistry.register(class_1299.field_6132, HalloweenRenderer.HalloweenChickenRenderer::new);
            EntityRendererRegistry.register(class_1299.field_6085, HalloweenRenderer.HalloweenCowRenderer::new);
            EntityRendererRegistry.register(class_1299.field_6123, HalloweenRenderer.HalloweenDrownedRendererFirst::new);
            EntityRendererRegistry.register(class_1299.field_6071, HalloweenRenderer.HalloweenHuskRenderer::new);
            EntityRendererRegistry.register(class_1299.field_6093, HalloweenRenderer.HalloweenPigRenderer::new);
            EntityRendererRegistry.register(class_1299.field_6115, HalloweenRenderer.HalloweenSheepRenderer::new);
            EntityRendererRegistry.register(class_1299.field_6137, HalloweenRenderer.HalloweenSkeletonRenderer::new);
            EntityRendererRegistry.register(class_1299.field_6051, HalloweenRenderer.HalloweenZombieRenderer::new);
        }

        // Every layer a renderer bakes in its constructor
        EntityModelLayerRegistry.registerModelLayer(CustomGiantEntityModel.LAYER_LOCATION, WealthClient::bipedModelData);
        EntityModelLayerRegistry.registerModelLayer(ElfEntityModel.LAYER_LOCATION, WealthClient::bipedModelData);
        EntityModelLayerRegistry.registerModelLayer(SnegurochkaEntityModel.LAYER_LOCATION, WealthClient::bipedModelData);
        EntityModelLayerRegistry.registerModelLayer(TraderEntityModel.LAYER_LOCATION, WealthClient::bipedModelData);
        EntityModelLayerRegistry.registerModelLayer(GuardEntityModel.LAYER_LOCATION, WealthClient::bipedModelData);
        EntityModelLayerRegistry.registerModelLayer(HelsingEntityModel.LAYER_LOCATION, WealthClient::bipedModelData);
        EntityModelLayerRegistry.registerModelLayer(MedicEntityModel.LAYER_LOCATION, WealthClient::bipedModelData);
        // The camel layer takes its model data from class_7751::method_45707 rather than
        // bipedModelData, so it does not get the biped shape the other layers share.
        EntityModelLayerRegistry.registerModelLayer(CamelPetRenderer.LAYER, class_7751::method_45707);
        // Must stay registered: the feature callback below bakes this layer through
        // context.method_32167, which needs a definition for it.
        EntityModelLayerRegistry.registerModelLayer(AmphibianFinsModel.LAYER_LOCATION, AmphibianFinsModel::getTexturedModelData);

        // Плавники амфибии поверх модели игрока
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register((entityType, entityRenderer, helper, context) -> {
            // Called for each living-entity renderer as renderers are built; only the player type
            // passes, and every other type gets no extra feature.
            if (entityType == class_1299.field_6097) {
                helper.register(new AmphibianFinsFeatureRenderer(
                        (class_3883<class_742, class_591<class_742>>) entityRenderer,
                        context.method_32167(AmphibianFinsModel.LAYER_LOCATION)));
            }
        });
    }

    /**
     * The vanilla biped parts on a 64 by 64 texture, the layout of the seven player-shaped models.
     */
    private static class_5607 bipedModelData() {
        return class_5607.method_32110(class_572.method_32011(class_5605.field_27715, 0.0F), 64, 64);
    }

    private static void registerBlockAndItemRenderers() {
        // The renderer context is ignored by both factories; each call builds a new renderer, and
        // for the tree a new ChristmasTreeModel with it.
        class_5616.method_32144(ModBlockEntities.MATAIM_BLOCK_ENTITY, ctx -> new MataimShkalimEntityRenderer());
        class_5616.method_32144(ModBlockEntities.CHRISTMAS_TREE, ctx -> new GeoBlockRenderer<>(new ChristmasTreeModel()));

        // IceSwordItem hands GeckoLib whatever its holder keeps; the renderer is built on first use.
        ModItems.ICE_SWORD.renderProviderHolder.setValue(new GeoRenderProvider() {
            private IceSwordItemRenderer renderer;

            @Override
            public class_756 getGeoItemRenderer() {
                // Built on the first request, not during registration, then reused, so one
                // renderer instance serves every ice sword.
                if (this.renderer == null) this.renderer = new IceSwordItemRenderer();
                return this.renderer;
            }
        });

        // A player head, with the helmet from "AttachedHelmet" on top
        BuiltinItemRendererRegistry.INSTANCE.register(class_1802.field_8575, new HeadWithHelmetRenderer());
    }

    /**
     * The wolf, quiver and backpack handler types all open NineSlotScreen, so a change to that
     * screen's layout shows up in all three.
     */
    private static void registerScreens() {
        class_3929.method_17542(Wealth.MEDIC_SCREEN_HANDLER_TYPE, MedicScreen::new);
        class_3929.method_17542(Wealth.HELSING_SCREEN_HANDLER_TYPE, HelsingScreen::new);
        class_3929.method_17542(Wealth.WOLF_SCREEN_HANDLER_TYPE, NineSlotScreen::new);
        class_3929.method_17542(Wealth.GUARD_SCREEN_HANDLER_TYPE, GuardScreen::new);
        class_3929.method_17542(Wealth.TRADER_SCREEN_HANDLER_TYPE, TraderScreen::new);
        class_3929.method_17542(Wealth.QUIVER_SCREEN_HANDLER_TYPE, NineSlotScreen::new);
        class_3929.method_17542(Wealth.BACKPACK_SCREEN_HANDLER_TYPE, NineSlotScreen::new);
    }

    /**
     * Fabric calls these HUD callbacks in registration order each frame, so the home-owner line
     * below is drawn after the other three.
     */
    private static void registerHuds() {
        HudRenderCallback.EVENT.register(new AmphibianMoistureHud());
        HudRenderCallback.EVENT.register(new WolfHealthHud());
        HudRenderCallback.EVENT.register(new SkyBoxDebugScreen(class_2561.method_43473()));

        // Имя хозяина дома, в котором стоит игрок
        HudRenderCallback.EVENT.register((context, tickCounter) -> {
            // Read fresh every frame, so the line appears and disappears as soon as
            // HomeOverlayClient changes; the text is centred on half the width from method_51421,
            // 5 px from the top, in white.
            if (HomeOverlayClient.SHOW) {
                context.method_25300(class_310.method_1551().field_1772, "Дом: " + HomeOverlayClient.OWNER_NAME,
                        context.method_51421() / 2, 5, 0xFFFFFF);
            }
        });
    }

    /**
     * Registered before the tick handlers that read SUMMON_HELSING, OPEN_CHEST_UI and PET_SIT are
     * added.
     */
    private static void registerKeys() {
        ModKeyBindings.register();

        // Прыжок в воздухе — двойной прыжок амфибии. Read before the player moves in this tick, so
        // the press that leaves the ground is not taken for a second jump.
        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            class_746 player = client.field_1724;
            if (player == null) return;
            // Each method_1436 call takes one queued press, so the loop handles every press queued
            // since the last tick and leaves none for the next one.
            while (client.field_1690.field_1903.method_1436()) {
                // One payload per airborne press that passes the race check and all three negated
                // player-state checks; the client only sends the request and moves the player in
                // no way itself.
                if (((RaceAccess) player).wealth$getRace() == Race.AMPHIBIAN
                        && !player.method_24828() && !player.method_5799() && !player.method_6101()) {
                    ClientPlayNetworking.send(new AmphibianDoubleJumpC2SPacketPayload());
                }
            }
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Returns before any binding is read, so presses made while there is no player stay
            // queued and are handled once a player exists.
            if (client.field_1724 == null) return;

            // K — попытка призвать Хельсинга
            while (ModKeyBindings.SUMMON_HELSING.method_1436()) {
                ClientPlayNetworking.send(new HelsingTrySummonC2SPacketPayload());
            }

            // I — открыть надетый колчан или рюкзак
            while (ModKeyBindings.OPEN_CHEST_UI.method_1436()) {
                // Only the item in this equipment slot is checked; an empty slot or any item that
                // is neither a quiver nor a backpack makes the press do nothing.
                class_1792 chest = client.field_1724.method_6118(class_1304.field_6174).method_7909();
                if (chest instanceof QuiverItem) {
                    ClientPlayNetworking.send(new QuiverItem.OpenQuiverPayload());
                } else if (chest instanceof BackpackItem) {
                    ClientPlayNetworking.send(new BackpackItem.OpenBackpackPayload());
                }
            }

            // G — посадить/поднять верблюда
            while (ModKeyBindings.PET_SIT.method_1436()) {
                // Example: the camel is known and method_45350 is false, so the request is true.
                // Once the camel is not found and the last request was true, the next request is
                // false. Two presses in one tick with the camel known both read the same state, so
                // they send the same value twice.
                CamelPet camel = CamelPet.getPlayerCamel(client.field_1724.method_5667());
                camelSit = camel != null ? !camel.method_45350() : !camelSit;
                ClientPlayNetworking.send(new SitCamelPacketPayload(camelSit));
            }
        });
    }

    /**
     * Each receiver defers its work with ctx.client().execute, so it runs as a task on the client
     * and not inside the packet handler itself.
     */
    private static void registerReceivers() {
        ClientPlayNetworking.registerGlobalReceiver(SyncMoneyPayload.ID,
                (payload, ctx) -> ctx.client().execute(() -> ClientMoney.set(payload.money())));

        ClientPlayNetworking.registerGlobalReceiver(RaceSyncPayload.ID, (payload, ctx) -> ctx.client().execute(() -> {
            // The ordinal indexes Race.values(), so client and server need the same enum order; an
            // ordinal out of range throws inside this task.
            Race race = Race.values()[payload.raceOrdinal()];
            // Cached even when the player is not loaded yet; the ENTITY_LOAD listener below reads
            // this cache, so a player out of view still gets the race once loaded.
            RaceClientCache.put(payload.who(), race);
            // The client entity never loads its race, so it is set here for the HUD and skins.
            class_1657 player = findPlayer(ctx.client(), payload.who());
            if (player != null) {
                ((RaceAccess) player).wealth$setRace(race);
            }
        }));
        // A player who comes into view gets the race the server sent before the entity existed.
        ClientEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            Race race = RaceClientCache.get(entity.method_5667());
            // Non-player entities and players with no cached race are skipped. A cached race is
            // applied on every load, so a player who leaves and comes back into view gets it
            // again.
            if (entity instanceof class_1657 && race != null) ((RaceAccess) entity).wealth$setRace(race);
        });

        // Stored under the player id from who(), with the air value exactly as the server sent it.
        ClientPlayNetworking.registerGlobalReceiver(MoistureSyncPayload.ID,
                (payload, ctx) -> ctx.client().execute(() -> ClientMoisture.set(payload.who(), payload.air())));

        ClientPlayNetworking.registerGlobalReceiver(PlayerVisualSyncPayload.ID,
                (payload, ctx) -> ctx.client().execute(() ->
                        PlayerVisualMemory.save(payload.playerUuid(), payload.gender(), payload.skinId())));

        // A null skin means the rider got off: the riding skin is dropped.
        ClientPlayNetworking.registerGlobalReceiver(SyncRidingSkinPayload.ID, (payload, ctx) -> ctx.client().execute(() -> {
            // A non-null id replaces whatever riding skin was saved for that player.
            if (payload.skinId() == null) {
                PlayerSkinMemory.clear(payload.playerUuid());
            } else {
                PlayerSkinMemory.save(payload.playerUuid(), payload.skinId());
            }
        }));

        // The active flag is passed on as sent; setSukkahMusic starts the track on true and stops
        // the music tracker on false.
        ClientPlayNetworking.registerGlobalReceiver(SukkahMusicS2CPacketPayload.ID,
                (payload, ctx) -> ctx.client().execute(() -> setSukkahMusic(ctx.client(), payload.active())));

        // Only the flag is stored. The end-tick handler then spawns particles around every player
        // with the TELEPORT_SPAWN effect, not only the player the payload was sent for.
        ClientPlayNetworking.registerGlobalReceiver(SpawnParticlePayload.ID,
                (payload, ctx) -> ctx.client().execute(() -> teleportParticles = payload.active()));

        // The option, item name and price go to the screen exactly as the server sent them; the
        // client checks none of them before showing the confirmation.
        ClientPlayNetworking.registerGlobalReceiver(OpenMedicBuyConfirmS2CPacketPayload.ID,
                (payload, ctx) -> ctx.client().execute(() -> ctx.client().method_1507(new ConfirmMedicBuyScreen(
                        ctx.client().field_1755, payload.option(), payload.itemName(), payload.price()))));

        // Only the entity id is passed; ConfirmRemoveGuardScreen gets nothing else from the
        // payload.
        ClientPlayNetworking.registerGlobalReceiver(OpenGuardRemoveConfirmS2CPacketPayload.ID,
                (payload, ctx) -> ctx.client().execute(() ->
                        ctx.client().method_1507(new ConfirmRemoveGuardScreen(payload.entityId()))));
    }

    /**
     * The local player first, then the other players of the client world.
     */
    private static class_1657 findPlayer(class_310 client, UUID uuid) {
        // Checks the local player before the world's player list. Returns null when no world is
        // loaded or no player in it has the UUID, and the race then lives only in RaceClientCache
        // until ENTITY_LOAD applies it.
        if (client.field_1724 != null && client.field_1724.method_5667().equals(uuid)) return client.field_1724;
        if (client.field_1687 == null) return null;
        for (class_1657 player : client.field_1687.method_18456()) {
            if (player.method_5667().equals(uuid)) return player;
        }
        return null;
    }

    /**
     * Plays SUKKOT_AMBIENT through the music tracker, as MenuMusicController plays menu music, and
     * stops it the same way.
     */
    private static void setSukkahMusic(class_310 client, boolean active) {
        if (!active) {
            // On false the tracker is stopped and nothing is looked up, so a false payload needs
            // no registry entry.
            client.method_1538().method_4859();
            return;
        }
        // The sound's id is turned into a registry key so the registry entry can be looked up;
        // class_5195 is built from that entry, not from the sound event object.
        class_5321<class_3414> key = class_5321.method_29179(class_7924.field_41225, Wealth.SUKKOT_AMBIENT.method_14833());
        Optional<class_6880.class_6883<class_3414>> entry = class_7923.field_41172.method_40264(key);
        // If the registry has no entry under that key, the Optional is empty and the call quietly
        // plays nothing.
        entry.ifPresent(sound -> client.method_1538().method_4858(new class_5195(sound, 0, Integer.MAX_VALUE, true)));
    }

    /**
     * One particle a tick per player with the teleport effect, somewhere within half a block of
     * them and up to their height; each then circles where it appeared.
     */
    private static void spawnTeleportParticles(class_310 client) {
        class_638 world = client.field_1687;
        if (world == null) return;
        for (class_1657 player : world.method_18456()) {
            // Players without the effect, as this client sees them, are skipped, so a player with
            // the effect makes no particles while the flag is false.
            if (!player.method_6059(ModEffects.TELEPORT_SPAWN)) continue;
            // x and z each add a random value in [0, 1) minus 0.5: a player at x = 10 gets x from
            // 9.5 up to 10.5. y adds the random value times the player's height, so a 1.8-tall
            // player at y = 64 gets y from 64 up to 65.8.
            double x = player.method_23317() + world.field_9229.method_43058() - 0.5;
            double y = player.method_23318() + world.field_9229.method_43058() * player.method_17682();
            double z = player.method_23321() + world.field_9229.method_43058() - 0.5;
            // Spawned with zero velocity; any motion comes from the particle factory.
            world.method_8406(ModParticles.TELEPORT_SPAWN, x, y, z, 0.0, 0.0, 0.0);
        }
    }
}
