/*
 * Serves as the mod's entry point: when the loader calls onInitialize, it runs a version check and
 * registers network payload types with their server-side receivers, tick and connection listeners,
 * entity attributes, commands, content registries and sound events. Most entity and screen types
 * go into the game registries as static fields while the class loads, while the giant and elf
 * types, every attribute set and every sound are registered inside onInitialize. Several receivers
 * form request/confirm round trips for medic purchases, guard removal and item drops, where the
 * server re-checks money, the open screen or the slot before acting. Server tick listeners share
 * the TeleportWaiters map and the particle flag to run a stand-still countdown that ends with a
 * teleport to a fixed overworld point.
 */
package wealth.wealth;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.fabricmc.fabric.api.registry.FuelRegistry;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3917;
import net.minecraft.class_4048;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import wealth.wealth.block.ModBlocks;
import wealth.wealth.entity.CustomGiantEntity;
import wealth.wealth.entity.ElfEntity;
import wealth.wealth.entity.GiftGecko;
import wealth.wealth.entity.GoblinGecko;
import wealth.wealth.entity.GuardEntity;
import wealth.wealth.entity.HelsingEntity;
import wealth.wealth.entity.KrampusEntity;
import wealth.wealth.entity.MedicEntity;
import wealth.wealth.entity.SnegurochkaEntity;
import wealth.wealth.entity.SnowManGecko;
import wealth.wealth.entity.TraderEntity;
import wealth.wealth.events.HelsingSummonManager;
import wealth.wealth.events.MobDropsHalloween;
import wealth.wealth.events.ModEffects;
import wealth.wealth.events.ModEvents;
import wealth.wealth.events.ModEventsHalloween;
import wealth.wealth.events.ModEventsSukkot;
import wealth.wealth.events.ModSpawnEggItems;
import wealth.wealth.events.TeleportWaiters;
import wealth.wealth.hud.backpack.BackpackScreenHandler;
import wealth.wealth.hud.bigwolf.BigWolfPetScreenHandler;
import wealth.wealth.hud.guard.GuardScreenCodec;
import wealth.wealth.hud.guard.GuardScreenHandler;
import wealth.wealth.hud.guard.GuardScreenHandlerData;
import wealth.wealth.hud.helsing.HelsingScreenHandler;
import wealth.wealth.hud.medic.MedicScreenHandler;
import wealth.wealth.hud.quiver.QuiverScreenHandler;
import wealth.wealth.hud.trader.TraderScreenHandler;
import wealth.wealth.item.BackpackItem;
import wealth.wealth.item.ModItemTools;
import wealth.wealth.item.ModItems;
import wealth.wealth.npc.NpcEventManager;
import wealth.wealth.pets.BigWolfPet;
import wealth.wealth.pets.CamelPet;
import wealth.wealth.utils.ConfirmDismountS2CPacketPayload;
import wealth.wealth.utils.ConfirmDropS2CPacketPayload;
import wealth.wealth.utils.ConfirmGuardRemoveC2SPacketPayload;
import wealth.wealth.utils.ConfirmMedicBuyC2SPacketPayload;
import wealth.wealth.utils.CountdownTask;
import wealth.wealth.utils.DismountConfirmedC2SPacketPayload;
import wealth.wealth.utils.DropConfirmedC2SPacketPayload;
import wealth.wealth.utils.FireNoticeState;
import wealth.wealth.utils.FluteServerLogic;
import wealth.wealth.utils.HelsingExchangeC2SPacketPayload;
import wealth.wealth.utils.JoinTracker;
import wealth.wealth.utils.MaintenanceWindow;
import wealth.wealth.utils.ModCommands;
import wealth.wealth.utils.MoneyManager;
import wealth.wealth.utils.OpenConfirmScreenPayload;
import wealth.wealth.utils.OpenGuardRemoveConfirmS2CPacketPayload;
import wealth.wealth.utils.OpenMedicBuyConfirmS2CPacketPayload;
import wealth.wealth.utils.PlayerVisualServerSync;
import wealth.wealth.utils.RequestGuardRemoveC2SPacketPayload;
import wealth.wealth.utils.RequestMedicBuyC2SPacketPayload;
import wealth.wealth.utils.RestorePlanner;
import wealth.wealth.utils.SetCustomSkinPacketPayload;
import wealth.wealth.utils.SitCamelPacketPayload;
import wealth.wealth.utils.SpawnParticlePayload;
import wealth.wealth.utils.SpawnProtectionUtils;
import wealth.wealth.utils.SyncMoneyPayload;
import wealth.wealth.utils.SyncRidingSkinPayload;
import wealth.wealth.utils.TraderExchangeC2SPacketPayload;
import wealth.wealth.utils.UpdateGuardSettingsC2SPacketPayload;
import wealth.wealth.utils.VersionChecker;
import wealth.wealth.utils.WorldBorderPunishLogic;
import wealth.wealth.world.ModWorldGen;

/**
 * Fabric calls onInitialize once at load on client and server alike; the static fields are filled
 * when this class is loaded, which happens no later than that call.
 */
public class Wealth implements ModInitializer {
	public static final String MOD_ID = "wealth";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	/**
	 * Sound events stay null until onInitialize registers them near its end, so code that reads
	 * one before then gets null. Each is registered under an id in the mod namespace that is also
	 * used as the sound's own id.
	 */
	public static class_3414 FLUTE_SOUND_FAST, FLUTE_SOUND_SLOW, NIGUN, SUKKOT_AMBIENT, HALLOWEEN_AMBIENT, CAROL_OF_THE_BELLS, CAMEL_PET_UPSCALE, CAMEL_PET_EAT, ELF_DEATH, ELF_HURT, GOBLIN_DEATH, GOBLIN_HURT, GIFT_DEATH, GIFT_HURT, GIFT_ATTACK, SNEGUROCHKA2025;
	public static class_3414 KRAMPUS_SAY, KRAMPUS_LAUGH, KRAMPUS_JUMPSCARE, KRAMPUS_STEP;
	public static class_3414 SMALL_FALLING, BIG_FALLING, BIG_DEATH_FALLING;
	/**
	 * Built here but registered into the entity type registry only inside onInitialize, under the
	 * id giant, just before its attributes; the builder takes width then height, so 3.6 wide and
	 * 12 tall.
	 */
	public static final class_1299<CustomGiantEntity> CUSTOM_GIANT =
			class_1299.class_1300.method_5903(CustomGiantEntity::new, class_1311.field_6302).method_17687(3.6f, 12.0f).build();

	/**
	 * Like the giant, built at class load and registered under elf inside onInitialize; its
	 * attributes are registered a few steps later in the same method, so the registry entry exists
	 * first.
	 */
	public static final class_1299<ElfEntity> ELF =
			class_1299.class_1300.method_5903(ElfEntity::new, class_1311.field_6294)
					.method_17687(0.5f, 0.9f) // размер сущности
					.build();

	/**
	 * Registered while the class loads, so this type is already in the entity registry before
	 * onInitialize starts; its attribute set is still added later in onInitialize.
	 */
	public static final class_1299<SnegurochkaEntity> SNEGUROCHKA = class_2378.method_10230(
			class_7923.field_41177,
			class_2960.method_60655(MOD_ID, "snegurochka"),
			class_1299.class_1300.method_5903(SnegurochkaEntity::new, class_1311.field_6294)
					.method_17687(1F, 2F)
					.build()
	);


	/**
	 * Screen handler types built from a plain two-argument constructor carry no extra open data to
	 * the client; the second argument is the feature flag set the handler type belongs to.
	 */
	public static final class_3917<MedicScreenHandler> MEDIC_SCREEN_HANDLER_TYPE =
			class_2378.method_10230(
					class_7923.field_41187,
					class_2960.method_60655(MOD_ID, "medic_screen"),
					new class_3917<>(MedicScreenHandler::new, class_7701.field_40182)
			);
	public static final class_3917<HelsingScreenHandler> HELSING_SCREEN_HANDLER_TYPE =
			class_2378.method_10230(
					class_7923.field_41187,
					class_2960.method_60655(MOD_ID, "helsing_screen"),
					new class_3917<>(HelsingScreenHandler::new, class_7701.field_40182)
			);
	public static final class_1299<TraderEntity> TRADER = class_2378.method_10230(
			class_7923.field_41177,
			class_2960.method_60655(MOD_ID, "trader"),
			class_1299.class_1300.method_5903(TraderEntity::new, class_1311.field_6294)
					.method_17687(1f, 2f)
					.build()
	);

	public static final class_1299<GuardEntity> GUARD = class_2378.method_10230(
			class_7923.field_41177,
			class_2960.method_60655(MOD_ID, "guard"),
			class_1299.class_1300.method_5903(GuardEntity::new, class_1311.field_6294)
					.method_17687(1f, 2f)
					.build()
	);

    /**
     * Uses the Fabric builder instead of the vanilla one so the tracking range can be set: clients
     * track this entity within 8 chunks.
     */
    public static final class_1299<BigWolfPet> BIG_WOLF = class_2378.method_10230(
			class_7923.field_41177,
			class_2960.method_60655(MOD_ID, "big_wolf"),
			FabricEntityTypeBuilder.create(class_1311.field_6294, BigWolfPet::new)
					.dimensions(class_4048.method_18385(1.2f, 1.7f))
					.trackRangeChunks(8)
					.build()
	);
    /**
     * The registry factory always passes null as the third CamelPet constructor argument, so
     * camels the game creates through this type get null there. Forced velocity tracking is
     * switched off.
     */
    public static final class_1299<CamelPet> CAMEL_PET = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655(MOD_ID, "camel_pet"),
            FabricEntityTypeBuilder.create(class_1311.field_6294,
                        (type, world) -> new CamelPet(type, world, null))
                    .dimensions(class_4048.method_18385(1.7f, 2.375f))
                    .trackRangeChunks(8)
                    .forceTrackedVelocityUpdates(false)
                    .build());


	public static final class_1299<GoblinGecko> GOBLIN = class_2378.method_10230(
			class_7923.field_41177,
			class_2960.method_60655(MOD_ID, "goblin"),
			class_1299.class_1300.method_5903(GoblinGecko::new, class_1311.field_6302)
					.method_17687(0.5f, 0.9f)
					.build()
	);


	public static final class_1299<KrampusEntity> KRAMPUS = class_2378.method_10230(
			class_7923.field_41177,
			class_2960.method_60655(MOD_ID, "krampus"),
			class_1299.class_1300.method_5903(KrampusEntity::new, class_1311.field_6302)
					.method_17687(1f, 3f)
					.build()
	);

	public static final class_1299<SnowManGecko> SNOW_MAN = class_2378.method_10230(
			class_7923.field_41177,
			class_2960.method_60655(MOD_ID, "snow_man"),
			class_1299.class_1300.method_5903(SnowManGecko::new, class_1311.field_6302)
					.method_17687(6f, 23f)
					.build()
	);

	public static final class_1299<GiftGecko> GIFT = class_2378.method_10230(
			class_7923.field_41177,
			class_2960.method_60655(MOD_ID, "gift"),
			class_1299.class_1300.method_5903(GiftGecko::new, class_1311.field_6302)
					.method_17687(0.5f, 1f)
					.build()
	);


	public static final class_3917<BigWolfPetScreenHandler> WOLF_SCREEN_HANDLER_TYPE =
			class_2378.method_10230(
					class_7923.field_41187,
					class_2960.method_60655(MOD_ID, "bigwolf_pet"),
					new class_3917<>(BigWolfPetScreenHandler::new, class_7701.field_40182)
			);

	/**
	 * An extended type: when the server opens this screen it sends a GuardScreenHandlerData
	 * encoded with GuardScreenCodec, and the client builds its handler from the decoded data.
	 */
	public static final ExtendedScreenHandlerType<GuardScreenHandler, GuardScreenHandlerData> GUARD_SCREEN_HANDLER_TYPE =
			class_2378.method_10230(
					class_7923.field_41187,
					class_2960.method_60655(MOD_ID, "guard_screen"),
					new ExtendedScreenHandlerType<>(
							(syncId, inventory, data) -> new GuardScreenHandler(syncId, inventory, data),
							GuardScreenCodec.INSTANCE
					)
			);
	public static final class_3917<TraderScreenHandler> TRADER_SCREEN_HANDLER_TYPE =
			class_2378.method_10230(
					class_7923.field_41187,
					class_2960.method_60655(MOD_ID, "trader_screen"),
					new class_3917<>(TraderScreenHandler::new, class_7701.field_40182)
			);
	public static final class_1299<HelsingEntity> HELSING =
			class_2378.method_10230(
					class_7923.field_41177,
					class_2960.method_60655(MOD_ID, "helsing"),
					FabricEntityTypeBuilder.create(class_1311.field_6294, HelsingEntity::new)
							.dimensions(class_4048.method_18385(0.6f, 1.95f))
							.trackRangeChunks(8)
							.build()
			);



	public static final class_1299<MedicEntity> MEDIC =
			class_2378.method_10230(
					class_7923.field_41177,
					class_2960.method_60655(MOD_ID, "medic"),
					FabricEntityTypeBuilder.create(class_1311.field_6294, MedicEntity::new)
							.dimensions(class_4048.method_18385(0.6f, 1.95f))
							.trackRangeChunks(8)
							.build()
			);

	/**
	 * Quiver and backpack screens carry an item stack as open data, encoded with the stack codec
	 * passed as the second argument, so the client handler is built around the stack the server
	 * opened.
	 */
	public static final ExtendedScreenHandlerType<QuiverScreenHandler, class_1799> QUIVER_SCREEN_HANDLER_TYPE =
			class_2378.method_10230(
					class_7923.field_41187,
					class_2960.method_60655(MOD_ID, "quiver_screen"),
					new ExtendedScreenHandlerType<>(
							(syncId, inv, data) -> new QuiverScreenHandler(syncId, inv, data),
							class_1799.field_49268
					)
			);

	public static final ExtendedScreenHandlerType<BackpackScreenHandler, class_1799> BACKPACK_SCREEN_HANDLER_TYPE =
			class_2378.method_10230(
					class_7923.field_41187,
					class_2960.method_60655(MOD_ID, "backpack_screen"),
					new ExtendedScreenHandlerType<>(
							(syncId, inv, data) -> new BackpackScreenHandler(syncId, inv, data),
							class_1799.field_49268
					)
			);
	/**
	 * Assigned only on a dedicated server in onInitialize; in any other environment it stays null,
	 * so readers must check for null before querying the rule.
	 */
	public static class_1928.class_4313<class_1928.class_4310> SOFT_LIGHTING;
	public static final net.minecraft.class_2960 TELEPORT_SPAWN =
			net.minecraft.class_2960.method_60655("wealth", "teleport_spawn");
	/**
	 * Last particle state broadcast to players; the end-of-tick listener sends
	 * SpawnParticlePayload only when the live state differs from it. Starting at false means
	 * nothing is sent until some player first has the teleport effect.
	 */
	private boolean spawnParticleActiveFlag = false;
	public static final net.minecraft.class_2960 DROP_CONFIRMED_ID = net.minecraft.class_2960.method_60655(MOD_ID, "drop_confirmed");

	/**
	 * Hands the login notice to the server thread through execute rather than running it on the
	 * caller's thread; the join listener in onInitialize does the same inline.
	 */
	public static void informOnJoin(class_3222 player) {
		player.method_5682().execute(() -> FireNoticeState.notifyOnLogin(player));
	}
	/**
	 * Builds one payload and sends it, wrapped in a custom payload packet, to each player in the
	 * server's player list at that moment; players who join later get nothing until the state
	 * changes again, because the tick listener calls this only on a change.
	 */
	public static void sendPacketToAllPlayers(net.minecraft.server.MinecraftServer server, boolean active) {
		wealth.wealth.utils.SpawnParticlePayload payload = new wealth.wealth.utils.SpawnParticlePayload(active);
		for (class_3222 player : server.method_3760().method_14571()) {
			player.field_13987.method_14364(new net.minecraft.class_2658(payload));
		}
	}
	/**
	 * Order matters in places: each C2S payload type is registered in PayloadTypeRegistry before
	 * its receiver, as Fabric rejects receivers for unregistered types, and the giant and elf
	 * types enter the entity registry before their attributes. The body runs once; the lambdas it
	 * registers run later.
	 */
	@Override
	public void onInitialize() {
		/* ----- Version check / auth init ----- */
		if (net.fabricmc.loader.api.FabricLoader.getInstance().getEnvironmentType() == net.fabricmc.api.EnvType.SERVER) {
			// A dedicated server takes this check; clients take the non-crashing one below.
			VersionChecker.checkOrCrash();
		} else {
			VersionChecker.checkClientNoCrash();
		}
		wealth.wealth.auth.server.WealthAuthServerNetworking.register();
		// countdown/lifecycle
		CountdownTask.register();
		MaintenanceWindow.register();
		wealth.wealth.utils.MaintenanceGate.registerLifecycle();
		RestorePlanner.register();

		/* ----- Helsing / Medic ----- */
		net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry.register(
				HELSING,
				HelsingEntity.createAttributes()
		);

		net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry.register(
				MEDIC,
				MedicEntity.createAttributes()
		);

		// S2C payload types only need their id and codec here, since the client decodes them; no
		// server receiver follows for these.
		net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry.playS2C().register(
				wealth.wealth.utils.SukkahMusicS2CPacketPayload.ID,
				wealth.wealth.utils.SukkahMusicS2CPacketPayload.CODEC
		);

		net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry.playS2C().register(
				wealth.wealth.utils.claim.HomeOverlayS2CPayload.ID,
				wealth.wealth.utils.claim.HomeOverlayS2CPayload.CODEC
		);

		net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry.playS2C().register(
				wealth.wealth.utils.RaceSyncPayload.ID,
				wealth.wealth.utils.RaceSyncPayload.CODEC
		);

		net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry.playS2C().register(
				wealth.wealth.utils.MoistureSyncPayload.ID,
				wealth.wealth.utils.MoistureSyncPayload.CODEC
		);

		net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry.playS2C().register(
				wealth.wealth.utils.PlayerVisualSyncPayload.ID,
				wealth.wealth.utils.PlayerVisualSyncPayload.CODEC
		);

		// Race hooks are initialised before the double-jump receiver below, which reads each
		// player's race through RaceAccess.
		wealth.wealth.races.RaceServerHooks.init();


		net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry.playC2S().register(
				wealth.wealth.utils.AmphibianDoubleJumpC2SPacketPayload.ID,
				wealth.wealth.utils.AmphibianDoubleJumpC2SPacketPayload.PACKET_CODEC
		);

        net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry.playC2S().register(
                TraderExchangeC2SPacketPayload.ID, TraderExchangeC2SPacketPayload.CODEC
        );
		net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry.playC2S().register(
				HelsingExchangeC2SPacketPayload.ID, HelsingExchangeC2SPacketPayload.CODEC
		);
		// The player is taken from the context first and the jump logic is queued with the
		// server's execute.
		net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.registerGlobalReceiver(
				wealth.wealth.utils.AmphibianDoubleJumpC2SPacketPayload.ID,
				(payload, ctx) -> {
					net.minecraft.class_3222 p = ctx.player();
					ctx.server().execute(() -> {
						// A null player ends the task with no effect.
						if (p == null) return;
						// Only players whose race is AMPHIBIAN get the jump; for any other race
						// the packet is ignored.
						if (((wealth.wealth.races.RaceAccess) p).wealth$getRace() != wealth.wealth.races.Race.AMPHIBIAN) return;
						// no double jump on ground, in water, on ladders or while gliding
						if (p.method_24828() || p.method_5799() || p.method_5869() || p.method_6101() || p.method_6128()) {
							return;
						} else {
							// На суше: разрешаем только при зелёном уровне кислорода
							int maxAir = p.method_5748();
							int air = Math.min(p.method_5669(), maxAir);
							// Requires air above 40% of the maximum, compared in integers without
							// division: with maxAir 300, air 120 gives 1200 <= 1200 and is
							// refused, while air 121 gives 1210 and passes.
							if (air * 10 <= 4 * maxAir) return;
						}
						// one jump per stretch of air time
						if (!wealth.wealth.utils.DoubleJumpState.consume(p)) return;

						// small upward impulse; no near-ground requirement
						class_243 vel = p.method_18798();
						// The 0.36 boost is added to the current vertical speed and capped at
						// 0.60: falling at -0.2 gives 0.16, while rising at 0.4 would give 0.76
						// and is cut to 0.60. Horizontal speed is kept unchanged.
						double addY = 0.36;
						double newVy = Math.min(vel.field_1351 + addY, 0.60);
						p.method_18800(vel.field_1352, newVy, vel.field_1350);
						// Sets the velocity-changed flag so the server sends the new speed to the
						// player's client.
						p.field_6037 = true;
						p.field_6017 = 0.0f;  // сброс "fallDistance"
					});
				});
		// At the end of each world's tick DoubleJumpState is updated for the players in that
		// world; consume in the receiver above depends on that state.
		net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.END_WORLD_TICK.register(world -> {
			for (var p : world.method_18456()) wealth.wealth.utils.DoubleJumpState.tick(p);
		});
		// Registered as a start/end pair so LagTracker sees both edges of each world's tick.
		net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.START_WORLD_TICK.register(wealth.wealth.utils.LagTracker::worldTickStart);
		net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.END_WORLD_TICK.register(wealth.wealth.utils.LagTracker::worldTickEnd);

        // Пустой обработчик: обмен с торговцем здесь не обрабатывается
        net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.registerGlobalReceiver(
                TraderExchangeC2SPacketPayload.ID,
                (payload, context) -> context.server().execute(() -> {})
        );
		net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.registerGlobalReceiver(
				HelsingExchangeC2SPacketPayload.ID,
				(payload, context) -> context.server().execute(() -> {})
		);


        // Регистрация C2S пакета обновления настроек
        net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry.playC2S().register(
                UpdateGuardSettingsC2SPacketPayload.ID,
                UpdateGuardSettingsC2SPacketPayload.PACKET_CODEC
        );
        net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.registerGlobalReceiver(
                UpdateGuardSettingsC2SPacketPayload.ID,
                (payload, context) -> {
                    context.server().execute(() -> {
                        net.minecraft.class_3222 player = context.player();
                        // The id from the packet is resolved only in the player's current world;
                        // an id that matches nothing there yields no guard and nothing changes.
                        net.minecraft.class_1297 e = player.method_51469().method_8469(payload.entityId());
                        // Only the player whose open settings screen belongs to this guard may change it.
                        if (e instanceof GuardEntity guard && player.field_7512 instanceof GuardScreenHandler open && open.getGuardEntityId() == guard.method_5628()) {
                            // All three flags come straight from the payload and are applied
                            // together.
                            guard.setPeaceful(payload.peaceful());
                            guard.setOnlyPk(payload.onlyPk());
                            guard.setAttackBuilders(payload.builders());
                        }
                    });
                }
        );

        // Регистрация сетевых пакетов подтверждения покупки у медика
        net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry.playC2S().register(
                RequestMedicBuyC2SPacketPayload.ID,
                RequestMedicBuyC2SPacketPayload.CODEC
        );
        net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry.playS2C().register(
                OpenMedicBuyConfirmS2CPacketPayload.ID,
                OpenMedicBuyConfirmS2CPacketPayload.CODEC
        );
        net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry.playC2S().register(
                ConfirmMedicBuyC2SPacketPayload.ID,
                ConfirmMedicBuyC2SPacketPayload.CODEC
        );

        // Серверные обработчики покупок у медиков
        net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.registerGlobalReceiver(
                RequestMedicBuyC2SPacketPayload.ID,
                (payload, ctx) -> ctx.server().execute(() -> {
                    net.minecraft.class_3222 p = ctx.player();
                    // This first step only validates and asks the client to confirm; no money is
                    // taken here. The arrays are indexed by the option, and the same name and
                    // price tables are repeated in the confirm handler, so both must keep the same
                    // order and values.
                    int opt = payload.option();
                    String[] names = {
                            "Геном человека",
                            "Геном эльфа",
                            "Геном амфибии"
                    };
                    int[] prices = {300, 300, 350};
                    // Out-of-range options, negatives included, end the request with no reply.
                    if (opt < 0 || opt >= names.length) return;
                    int price = prices[opt];
                    // Example: a player holding 320 who asks for option 2 (price 350) gets the red
                    // message and no confirm screen; holding exactly 350 passes, since the
                    // comparison is strict.
                    if (wealth.wealth.utils.MoneyManager.get(p) < price) {
                        p.method_7353(net.minecraft.class_2561.method_43470("§cНедостаточно средств."), false);
                        return;
                    }
                    // The confirm screen is given the option, display name and price; the confirm
                    // handler reads only the option from its own payload and looks the price up
                    // again.
                    net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.send(
                            p, new wealth.wealth.utils.OpenMedicBuyConfirmS2CPacketPayload(opt, names[opt], price)
                    );
                })
        );

        // Second step: money is checked again because the balance can change between opening the
        // confirm screen and pressing it.
        net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.registerGlobalReceiver(
                ConfirmMedicBuyC2SPacketPayload.ID,
                (payload, ctx) -> ctx.server().execute(() -> {
                    net.minecraft.class_3222 p = ctx.player();
                    int opt = payload.option();
                    // Ассортимент:
                    net.minecraft.class_1792[] items = {
                            wealth.wealth.item.ModItems.GENOM_HUMAN,
                            wealth.wealth.item.ModItems.GENOM_ELF,
                            wealth.wealth.item.ModItems.GENOM_AMPHIBIA
                    };
                    String[] names = {
                            "Геном человека",
                            "Геном эльфа",
                            "Геном амфибии"
                    };
                    int[] prices = {300, 300, 350};
                    // Bounds are checked against the item table, which has the same length as the
                    // name and price tables.
                    if (opt < 0 || opt >= items.length) return;

                    int price = prices[opt];
                    if (wealth.wealth.utils.MoneyManager.get(p) < price) {
                        p.method_7353(net.minecraft.class_2561.method_43470("§cНедостаточно средств."), false);
                        return;
                    }
                    // Money is taken only after the balance check passes and before the item is
                    // created.
                    wealth.wealth.utils.MoneyManager.remove(p, price);

                    var give = new net.minecraft.class_1799(items[opt]);
                    // If insertion into the inventory fails, the stack is dropped at the player
                    // instead.
                    if (!p.method_31548().method_7394(give)) p.method_7328(give, false);
                    p.method_7353(net.minecraft.class_2561.method_43470("§aПокупка: " + names[opt] + " за " + price + "Gold"), false);
                })
        );

        // === Guard remove (delete) ===
        // Регистрация C2S пакета запроса удаления стража
        net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry.playC2S().register(
                RequestGuardRemoveC2SPacketPayload.ID,
                RequestGuardRemoveC2SPacketPayload.CODEC
        );

        // Регистрация S2C пакета на открытие экрана подтверждения
        net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry.playS2C().register(
                OpenGuardRemoveConfirmS2CPacketPayload.ID,
                OpenGuardRemoveConfirmS2CPacketPayload.CODEC
        );

        // Регистрация C2S пакета, когда игрок нажимает "Да"
        net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry.playC2S().register(
                ConfirmGuardRemoveC2SPacketPayload.ID,
                ConfirmGuardRemoveC2SPacketPayload.CODEC
        );

        // Сервер: при первом нажатии — проверяем деньги и открываем экран подтверждения
        net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.registerGlobalReceiver(
                RequestGuardRemoveC2SPacketPayload.ID,
                (payload, context) -> {
                    // The 150 check here only decides whether to open the confirm screen; the
                    // charge happens in the confirm handler, which tests the balance again.
                    context.server().execute(() -> {
                        net.minecraft.class_3222 player = context.player();
                        int entityId = payload.entityId();
                        if (wealth.wealth.utils.MoneyManager.get(player) >= 150) {
                            net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.send(
                                    player, new OpenGuardRemoveConfirmS2CPacketPayload(entityId)
                            );
                        } else {
                            player.method_7353(
                                    net.minecraft.class_2561.method_43470("У вас недостаточно средств")
                                            .method_27694(s -> s.method_36139(0xFF4444)),
                                    false);
                            // After refusing, the player's open screen is closed.
                            player.method_7346();
                        }
                    });
                }
        );

        // Сервер: при согласии — списываем 150, дропаем яйцо и удаляем сущность
        net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.registerGlobalReceiver(
                ConfirmGuardRemoveC2SPacketPayload.ID,
                (payload, context) -> {
                    context.server().execute(() -> {
                        net.minecraft.class_3222 player = context.player();
                        int entityId = payload.entityId();
                        // The guard is looked up in the player's world by the id sent back from
                        // the confirm screen.
                        net.minecraft.class_1297 entity = player.method_37908().method_8469(entityId);
                        // Removal needs all of: a guard under that id, the player's open handler
                        // being a guard screen for that same id, and at least 150 money; if any
                        // part fails the packet is ignored with no message.
                        if (entity instanceof GuardEntity guard && player.field_7512 instanceof GuardScreenHandler open && open.getGuardEntityId() == entityId
                                && wealth.wealth.utils.MoneyManager.get(player) >= 150) {
                            // The guard is discarded first; its world and coordinates are still
                            // read afterwards to place the egg where it stood.
                            guard.method_31472();
                            // The egg item is looked up in the item registry by id, so it depends
                            // on guard_spawn_egg being registered in the wealth namespace.
                            net.minecraft.class_1799 egg = new net.minecraft.class_1799(
                                    net.minecraft.class_7923.field_41178.method_10223(
                                            net.minecraft.class_2960.method_60655("wealth", "guard_spawn_egg")
                                    )
                            );
                            guard.method_37908().method_8649(
                                    new net.minecraft.class_1542(
                                            guard.method_37908(),
                                            guard.method_23317(), guard.method_23318(), guard.method_23321(),
                                            egg
                                    )
                            );
                            // The fee is taken only after the egg entity has been spawned.
                            wealth.wealth.utils.MoneyManager.remove(player, 150);
                            player.field_7498.method_7623();
                        }
                    });
                }
        );

        // NPC-события
        NpcEventManager.register();
        // Money data is loaded during initialisation, before any join listener can add to or sync
        // a balance.
        wealth.wealth.utils.MoneyManager.load();

        // Регистрация серверной логики флейты
        FluteServerLogic.register();

        // В зоне спавна: сброс урона от падения и тушение огня
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Each server tick, for each online player: inside the spawn zone fall distance is
            // zeroed and fire put out, so a fall ending there deals no fall damage; border
            // punishment runs for every player, inside the zone or not.
            for (var player : server.method_3760().method_14571()) {
                if (SpawnProtectionUtils.isInSpawnZone(player.method_51469(), player.method_24515())) {
                    player.field_6017 = 0;
                    player.method_5646();
                }
                WorldBorderPunishLogic.tick(player);
            }
        });


		net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry.playS2C().register(
				OpenConfirmScreenPayload.ID,
				OpenConfirmScreenPayload.CODEC
		);

		// Сервер → Клиент: подтверждение выброса

		net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry.playS2C().register(
				ConfirmDropS2CPacketPayload.ID,
				ConfirmDropS2CPacketPayload.CODEC
		);

		// Клиент → Сервер: подтверждение выброса

		net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry.playC2S().register(
				DropConfirmedC2SPacketPayload.ID,
				DropConfirmedC2SPacketPayload.CODEC
		);




		// Клиент → Сервер: смена скина


		net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry.playC2S().register(
				SetCustomSkinPacketPayload.ID,
				SetCustomSkinPacketPayload.PACKET_CODEC
		);

		// Сервер → Все клиенты: синхронизация скина тела

		net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry.playS2C().register(
				SyncRidingSkinPayload.ID,
				SyncRidingSkinPayload.PACKET_CODEC
		);

		// Клиент → Сервер: посадить/поднять верблюда

		net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry.playC2S().register(
				SitCamelPacketPayload.ID,
				SitCamelPacketPayload.PACKET_CODEC
		);


		net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry.playS2C().register(
				SpawnParticlePayload.ID,
				SpawnParticlePayload.PACKET_CODEC
		);

		net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry.playS2C().register(
				ConfirmDismountS2CPacketPayload.ID,
				ConfirmDismountS2CPacketPayload.PACKET_CODEC
		);

		net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry.playC2S().register(
				DismountConfirmedC2SPacketPayload.ID,
				DismountConfirmedC2SPacketPayload.PACKET_CODEC
		);

		net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry.playS2C().register(
				SyncMoneyPayload.ID,
				SyncMoneyPayload.CODEC
		);
		// First-time players get the starting money and welcome text; then every joiner, new or
		// returning, gets money, visual and riding-skin sync, and an interrupted teleport
		// countdown is resumed.
		net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents.JOIN.register(
				(handler, sender, server) -> {
					net.minecraft.class_3222 player = handler.field_14140;

					// Deferred to the server thread in the same way as informOnJoin.
					server.execute(() -> FireNoticeState.notifyOnLogin(handler.field_14140));

					// --- Money & join rewards ---

					if (JoinTracker.isFirstJoin(player)) {
						// Новый игрок
						MoneyManager.add(player, 100); // 💰 Даём 100 валюты
						// The player is marked right after the 100 is added, so the reward goes
						// only to the first join JoinTracker sees.
						JoinTracker.markAsJoined(player);

						// Публичное сообщение с ником
						net.minecraft.class_2561 broadcast = net.minecraft.class_2561.method_43470("❖ Зарегистрирован новый игрок: ")
								.method_10852(net.minecraft.class_2561.method_43470(player.method_5477().getString())
										.method_27694(style -> style.method_36139(0xFF55FF))); // фиолетовый

						// The broadcast reaches all online players, the joiner included, as a chat
						// message rather than an overlay.
						server.method_3760().method_43514(broadcast, false);

						// Приветственное сообщение
						// Основной спецстиль для разделителя
						net.minecraft.class_2561 separator = net.minecraft.class_2561.method_43470("\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
								.method_27694(s -> s.method_36139(0xAAAAAA));

// Заголовок
						net.minecraft.class_2561 line1 = net.minecraft.class_2561.method_43470("🎉 Добро пожаловать на сервер новичок!")
								.method_27694(s -> s.method_36139(0xFFAA00).method_10982(true)); // жирный оранжевый

// Подзаголовок
						net.minecraft.class_2561 line2 = net.minecraft.class_2561.method_43470("Если тебе понравится здесь играть, зови друзей!")
								.method_27694(s -> s.method_36139(0xFFFFFF));

// Discord
						net.minecraft.class_2561 discordLink = net.minecraft.class_2561.method_43470("https://discord.gg/exampleinvite")
								.method_27694(s -> s.method_36139(0x55FFFF)
										.method_30938(true)
										.method_10958(new net.minecraft.class_2558(
												net.minecraft.class_2558.class_2559.field_11749,
												"https://discord.gg/exampleinvite"
										)));

						// The invite text is underlined and styled to open its address when
						// clicked.
						net.minecraft.class_2561 line3 = net.minecraft.class_2561.method_43470("📬 Наш Discord: ")
								.method_10852(discordLink);

// Отправка
						player.method_43496(separator);
						player.method_43496(line1);
						player.method_43496(line2);
						player.method_43496(line3);
						player.method_43496(separator);


						System.out.println("✅ Новый игрок! Выдано 100 монет: " + player.method_5477().getString());
					} else {
						System.out.println("🔁 Старичок " + player.method_5477().getString() + " зашёл снова, ничего не выдаём.");
					}

					// Sync runs for every joiner so the client balance matches the server's.
					MoneyManager.sync(player);

					// Player visuals — sync all known players for the joiner.
					PlayerVisualServerSync.syncAllTo(player);


					// --- Riding skin resync for the joiner ---
					wealth.wealth.utils.RidingSkinManager.syncToJoiningPlayer(player, server);

					// --- Teleport spawn effect restore ---
					if (player.method_6059(ModEffects.TELEPORT_SPAWN)) {
						// The teleport effect survives a logout but the waiter entry does not,
						// since the disconnect listener removes it; if the effect is still on at
						// join, the current position becomes the new start, so the countdown
						// resumes and moving cancels it as before.
						if (!TeleportWaiters.TELEPORT_WAITERS.containsKey(player.method_5667())) {
							TeleportWaiters.TELEPORT_WAITERS.put(player.method_5667(), player.method_19538());
							player.method_7353(net.minecraft.class_2561.method_43470(
									"§eТелепортация была восстановлена после выхода из игры!"), false);
						}
					}
		});
		// Removing the entry on disconnect means a player who logs out mid-countdown is not
		// teleported by the tick loop; an open trader screen is closed through its close hook for
		// the leaving player.
		net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents.DISCONNECT.register(
				(handler, server) -> {
					net.minecraft.class_3222 player = handler.field_14140;
					TeleportWaiters.TELEPORT_WAITERS.remove(player.method_5667());
					if (handler.field_14140.field_7512 instanceof wealth.wealth.hud.trader.TraderScreenHandler traderHandler) {
						traderHandler.method_7595(handler.field_14140);
					}
		});

		// Handles claim overlays, then the teleport countdown: it prunes offline waiters, updates
		// the particle broadcast, cancels countdowns of players who moved and teleports those
		// whose effect has ended.
		net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.END_SERVER_TICK.register(server -> {
			// Тик оверлея приватов
			for (var p : server.method_3760().method_14571()) {
				wealth.wealth.utils.claim.ClaimService.tickOverlay(p);
			}

			// Таймер телепорта

			// Убираем из ожидания всех, кто отключился
			TeleportWaiters.TELEPORT_WAITERS.keySet().removeIf(
					uuid -> server.method_3760().method_14602(uuid) == null
			);

			// --- Флаг и проверка эффекта ---
			boolean anyTeleport = false;
			// The particle state is true while any online player has the effect; the loop stops at
			// the first one found.
			for (var player : server.method_3760().method_14571()) {
				if (player.method_6059(ModEffects.TELEPORT_SPAWN)) {
					anyTeleport = true;
					break;
				}
			}
			// если статус изменился — отправляем всем пакет
			if (anyTeleport != spawnParticleActiveFlag) {
				// Stored before sending so the next tick compares against the state just
				// broadcast; this check runs before the cancellations below, so a countdown
				// cancelled this tick changes the broadcast one tick later.
				spawnParticleActiveFlag = anyTeleport;
				sendPacketToAllPlayers(server, anyTeleport);
			}
			for (var player : server.method_3760().method_14571()) {
				// если игрок в эффекте TELEPORT_SPAWN
				if (player.method_6059(ModEffects.TELEPORT_SPAWN)) {
					// With no stored start position, movement is not checked for this player.
					net.minecraft.class_243 start = TeleportWaiters.TELEPORT_WAITERS.get(player.method_5667());
					if (start != null) {
						net.minecraft.class_243 now = player.method_19538();
						double dx = now.field_1352 - start.field_1352;
						double dz = now.field_1350 - start.field_1350;
						double dist = Math.sqrt(dx * dx + dz * dz);
						// Only horizontal distance counts, so jumping or falling does not cancel:
						// moving 0.05 along x and 0.05 along z gives about 0.0707, just over the
						// 0.07 limit.
						if (dist > 0.07) {
							// Отмена телепорта из-за движения
							player.method_6016(wealth.wealth.events.ModEffects.TELEPORT_SPAWN);
							TeleportWaiters.TELEPORT_WAITERS.remove(player.method_5667());
							player.method_7353(net.minecraft.class_2561.method_43470("§cВы двигались, телепорт отменён!"), false);
						}
					}
					// Players still under the effect skip the teleport step; teleporting happens
					// only on a tick where the effect is gone but the entry remains, which is how
					// the effect running out ends the countdown. A cancel removes both, so no
					// teleport follows.
					continue;
				}

				// Если игрок был в ожидании, а эффект уже пропал — телепортируем на спавн
				if (TeleportWaiters.TELEPORT_WAITERS.containsKey(player.method_5667())) {
					// Dead players lose their entry and are not teleported.
					if (!player.method_5805()) {
						TeleportWaiters.TELEPORT_WAITERS.remove(player.method_5667());
						continue;
					}

					// The target is the server's overworld at x 0.5, y 63, z 0.5, the centre of
					// block 0,0, keeping the player's current yaw and pitch; the entry is removed
					// afterwards so this runs once.
					player.method_14251(
							server.method_30002(),
							0.5, 63, 0.5,
							player.method_36454(), player.method_36455()
					);
					player.method_7353(net.minecraft.class_2561.method_43470("§aВы были успешно телепортированы!"), false);
					TeleportWaiters.TELEPORT_WAITERS.remove(player.method_5667());
				}
			}
		});

		// Applies a confirmed drop from the player's currently open handler. Slot -999 stands for
		// the cursor stack; any other id must be a real slot of that handler that the player may
		// take from, or nothing happens.
		net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.registerGlobalReceiver(
				DropConfirmedC2SPacketPayload.ID,
				(payload, context) -> {
					context.server().execute(() -> {
						net.minecraft.class_3222 player = context.player();
						int slotId = payload.slotId();
						System.out.println("✅ DropConfirmedC2SPacketPayload received from " + player.method_5477().getString() + ", slotId = " + payload.slotId());

						net.minecraft.class_1703 handler = player.field_7512;
						// Only the cursor, or a slot of the open menu that lets the player take from it, is dropped
						if (slotId != -999 && (slotId < 0 || slotId >= handler.field_7761.size() || !handler.method_7611(slotId).method_7674(player))) return;
						// The stack is copied before its source is cleared, so emptying the slot
						// or cursor does not empty the stack about to be dropped.
						net.minecraft.class_1799 toDrop = slotId == -999
								? handler.method_34255().method_7972()
								: handler.method_7611(slotId).method_7677().method_7972();

						if (slotId == -999) {
							// Выброс с курсора
							handler.method_34254(net.minecraft.class_1799.field_8037);
						} else {
							// Выброс из инвентаря
							handler.method_7611(slotId).method_53512(net.minecraft.class_1799.field_8037);
						}

						// Выброс предмета в мир
						if (!toDrop.method_7960()) {
							// An empty slot or cursor drops nothing.
							player.method_7328(toDrop, false);
						}
					});
				}
		);
		// Stores the skin id for the UUID carried in the payload and broadcasts it through the
		// sender's server, with the work queued on that server.
		net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.registerGlobalReceiver(
				SetCustomSkinPacketPayload.ID,
				(payload, context) -> {
					context.player().method_5682().execute(() -> {
						wealth.wealth.utils.RidingSkinManager.set(payload.playerUuid(), payload.skinId());
						wealth.wealth.utils.RidingSkinManager.broadcastSkin(payload.playerUuid(), payload.skinId(), context.player().method_5682());
					});
				}
		);
		// The player leaves its vehicle only when it is a CamelPet; the riding skin is cleared and
		// a null skin broadcast in every case, riding or not.
		net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.registerGlobalReceiver(
				DismountConfirmedC2SPacketPayload.ID,
				(payload, context) -> {
					context.server().execute(() -> {
						net.minecraft.class_3222 player = context.player();
						if (player.method_5765()) {
							if (player.method_5854() instanceof CamelPet) {
								player.method_5848();
							}
						}
						java.util.UUID uuid = player.method_5667();
						wealth.wealth.utils.RidingSkinManager.clear(uuid);
						wealth.wealth.utils.RidingSkinManager.broadcastSkin(uuid, null, context.server());
					});
				}
		);

		// This receiver calls the camel directly instead of queueing the work with execute; the
		// payload's sit flag picks which of the two camel calls runs.
		net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.registerGlobalReceiver(
				SitCamelPacketPayload.ID,
				(payload, context) -> {
					net.minecraft.class_3222 player = context.player();
					CamelPet camel = CamelPet.getPlayerCamel(player.method_5667());
					// A player with no camel stored under their UUID gets no effect.
					if (camel != null) {
						if (payload.sit()) {
							camel.method_45352();
						} else {
							camel.method_45353();
						}
					}
				}
		);
		// === ПРАВИЛО doSoftLighting ===
		if (net.fabricmc.loader.api.FabricLoader.getInstance().getEnvironmentType() == net.fabricmc.api.EnvType.SERVER) {
			// The rule is created only on a dedicated server, defaults to true and has an empty
			// change callback.
			SOFT_LIGHTING = net.fabricmc.fabric.api.gamerule.v1.GameRuleRegistry.register(
					"doSoftLighting",
					net.minecraft.class_1928.class_5198.field_24100,
					wealth.wealth.mixin.GameRulesBooleanRuleMixin.invokeCreate(true, (server, rule) -> {})
			);
		}
		// === Пакеты рюкзака и колчана ===
		BackpackItem.registerPacket();
		wealth.wealth.item.QuiverItem.registerPacket();
		// These managers receive the server instance as it starts, and the camel spawn storage is
		// loaded at the same point.
		net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents.SERVER_STARTING.register(server -> {
			wealth.roles.BuilderRoleManager.setServer(server);
			wealth.roles.WipeQueue.setServer(server);
			wealth.wealth.utils.NotificationManager.init(server);
			wealth.wealth.utils.CamelSpawnStorage.load();
		});
		// Registered through the callback so ModCommands::register runs whenever the command tree
		// is built.
		net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback.EVENT.register(ModCommands::register);
		// === Protected claims ===
		wealth.wealth.utils.claim.ClaimMaintenance.register();
		wealth.wealth.utils.claim.ClaimRespawnHook.register();
		wealth.wealth.utils.claim.ClaimEvents.register();
		HelsingSummonManager.register();
		FabricDefaultAttributeRegistry.register(GIFT, GiftGecko.createGiftAttributes());
		FabricDefaultAttributeRegistry.register(SNOW_MAN, SnowManGecko.createSnowManAttributes());
		FabricDefaultAttributeRegistry.register(GOBLIN, GoblinGecko.createGoblinAttributes());
		FabricDefaultAttributeRegistry.register(BIG_WOLF, net.minecraft.class_1493.method_26897());
		ModEventsSukkot.registerEvents();
		// The giant type is registered here, not at class load, and must come before its attribute
		// registration on the next line.
		class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, "giant"), CUSTOM_GIANT);
		FabricDefaultAttributeRegistry.register(CUSTOM_GIANT, CustomGiantEntity.createGiantAttributes());
		// The elf type is registered here; its attributes follow further down.
		class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, "elf"), ELF);
		FabricDefaultAttributeRegistry.register(TRADER, TraderEntity.createTraderAttributes());
		FabricDefaultAttributeRegistry.register(SNEGUROCHKA, SnegurochkaEntity.createSnegurochkaAttributes());
		FabricDefaultAttributeRegistry.register(GUARD, GuardEntity.createGuardAttributes());
		FabricDefaultAttributeRegistry.register(KRAMPUS, KrampusEntity.createKrampusAttributes());
		FabricDefaultAttributeRegistry.register(ELF, ElfEntity.createElfAttributes());
		FabricDefaultAttributeRegistry.register(CAMEL_PET, CamelPet.method_45360());
		// Spawn eggs, tools, blocks, items, item groups and block entities are registered in this
		// order; the guard removal handler needs guard_spawn_egg to be in the item registry when
		// it runs.
		ModSpawnEggItems.registerSpawnEggs();
		ModItemTools.registerModTools();
		ModBlocks.registerModBlocks();
		ModItems.registerModItems();
		ModItemGroups.registerItemGroups();
		ModBlockEntities.registerBlockEntities();
		ModEventsHalloween.registerEvents();
		ModEvents.registerEvents();
		ModEffects.registerEffects();
		MobDropsHalloween.registerMobDrops();
		ModComponents.init();
		ModParticles.registerParticles();
		ModWorldGen.registerWorldGen();
        wealth.wealth.utils.AdminIpGuard.register();

        // The staff burns as furnace fuel for 100 ticks, half of the 200 ticks a furnace needs per
        // item.
        FuelRegistry.INSTANCE.add(ModItems.STAFF , 100);
		// Sounds are registered last; until this point the static sound fields are null.
		FLUTE_SOUND_FAST = class_2378.method_10230(class_7923.field_41172, class_2960.method_60655(MOD_ID, "flute_sound_fast"), class_3414.method_47908(class_2960.method_60655(MOD_ID, "flute_sound_fast")));
		FLUTE_SOUND_SLOW = class_2378.method_10230(class_7923.field_41172, class_2960.method_60655(MOD_ID, "flute_sound_slow"), class_3414.method_47908(class_2960.method_60655(MOD_ID, "flute_sound_slow")));
		NIGUN = class_2378.method_10230(class_7923.field_41172, class_2960.method_60655(MOD_ID, "nigun"), class_3414.method_47908(class_2960.method_60655(MOD_ID, "nigun")));
		SUKKOT_AMBIENT = class_2378.method_10230(class_7923.field_41172, class_2960.method_60655(MOD_ID, "sukkotambient"), class_3414.method_47908(class_2960.method_60655(MOD_ID, "sukkotambient")));
		HALLOWEEN_AMBIENT = class_2378.method_10230(class_7923.field_41172, class_2960.method_60655(MOD_ID, "halloweenambient"), class_3414.method_47908(class_2960.method_60655(MOD_ID, "halloweenambient")));
		CAROL_OF_THE_BELLS = class_2378.method_10230(class_7923.field_41172, class_2960.method_60655(MOD_ID, "carol_of_the_bells"), class_3414.method_47908(class_2960.method_60655(MOD_ID, "carol_of_the_bells")));
		CAMEL_PET_UPSCALE = class_2378.method_10230(class_7923.field_41172, class_2960.method_60655(MOD_ID, "camel_pet_upscale"), class_3414.method_47908(class_2960.method_60655(MOD_ID, "camel_pet_upscale")));
		CAMEL_PET_EAT = class_2378.method_10230(class_7923.field_41172, class_2960.method_60655(MOD_ID, "camel_pet_eat"), class_3414.method_47908(class_2960.method_60655(MOD_ID, "camel_pet_eat")));
		ELF_DEATH = class_2378.method_10230(class_7923.field_41172, class_2960.method_60655(MOD_ID, "elf_death"), class_3414.method_47908(class_2960.method_60655(MOD_ID, "elf_death")));
		ELF_HURT = class_2378.method_10230(class_7923.field_41172, class_2960.method_60655(MOD_ID, "elf_hurt"), class_3414.method_47908(class_2960.method_60655(MOD_ID, "elf_hurt")));
		GOBLIN_HURT = class_2378.method_10230(class_7923.field_41172, class_2960.method_60655(MOD_ID, "goblin_hurt"), class_3414.method_47908(class_2960.method_60655(MOD_ID, "goblin_hurt")));
		GOBLIN_DEATH = class_2378.method_10230(class_7923.field_41172, class_2960.method_60655(MOD_ID, "goblin_death"), class_3414.method_47908(class_2960.method_60655(MOD_ID, "goblin_death")));
		GIFT_HURT = class_2378.method_10230(class_7923.field_41172, class_2960.method_60655(MOD_ID, "gift_hurt"), class_3414.method_47908(class_2960.method_60655(MOD_ID, "gift_hurt")));
		GIFT_DEATH = class_2378.method_10230(class_7923.field_41172, class_2960.method_60655(MOD_ID, "gift_death"), class_3414.method_47908(class_2960.method_60655(MOD_ID, "gift_death")));
		GIFT_ATTACK = class_2378.method_10230(class_7923.field_41172, class_2960.method_60655(MOD_ID, "gift_attack"), class_3414.method_47908(class_2960.method_60655(MOD_ID, "gift_attack")));
		SNEGUROCHKA2025 = class_2378.method_10230(class_7923.field_41172, class_2960.method_60655(MOD_ID, "snegurochka2025"), class_3414.method_47908(class_2960.method_60655(MOD_ID, "snegurochka2025")));
		KRAMPUS_SAY = class_2378.method_10230(class_7923.field_41172, class_2960.method_60655(MOD_ID, "mob.krampus.say"), class_3414.method_47908(class_2960.method_60655(MOD_ID, "mob.krampus.say")));        // krampus.say
		KRAMPUS_LAUGH = class_2378.method_10230(class_7923.field_41172, class_2960.method_60655(MOD_ID, "mob.krampus.laugh"), class_3414.method_47908(class_2960.method_60655(MOD_ID, "mob.krampus.laugh")));
		KRAMPUS_JUMPSCARE = class_2378.method_10230(class_7923.field_41172, class_2960.method_60655(MOD_ID, "mob.krampus.jumpscare"), class_3414.method_47908(class_2960.method_60655(MOD_ID, "mob.krampus.jumpscare")));
		// KRAMPUS_STEP is registered under the id mob.wolf.step in the wealth namespace, so its
		// sound definition has to use that id.
		KRAMPUS_STEP = class_2378.method_10230(class_7923.field_41172, class_2960.method_60655(MOD_ID, "mob.wolf.step"), class_3414.method_47908(class_2960.method_60655(MOD_ID, "mob.wolf.step")));
		SMALL_FALLING = class_2378.method_10230(class_7923.field_41172, class_2960.method_60655(MOD_ID, "fallsmallsound"), class_3414.method_47908(class_2960.method_60655(MOD_ID, "fallsmallsound")));
		BIG_FALLING = class_2378.method_10230(class_7923.field_41172, class_2960.method_60655(MOD_ID, "fallbigsound"), class_3414.method_47908(class_2960.method_60655(MOD_ID, "fallbigsound")));
		BIG_DEATH_FALLING = class_2378.method_10230(class_7923.field_41172, class_2960.method_60655(MOD_ID, "falldeathsound"), class_3414.method_47908(class_2960.method_60655(MOD_ID, "falldeathsound")));
		LOGGER.info("Wealth мод инициализирован!");
	}
}
