/*
 * Runs the client against an in-process server, with play() joining the shared client to a world
 * as a given server player and linking client networking to that player. As a result, server sends
 * reach the client's receivers, and client sends reach the server, inside the triggering call with
 * no tick in between. The tests drive real entry points: payloads, key presses on client ticks,
 * screen clicks, resource reloads and the HUD callback. They then assert on both the server player
 * and client-side caches. leave() tears the link and world down after each test, so state set up
 * by one test doesn't reach the next.
 */
package wealth.wealth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3298;
import net.minecraft.class_3929;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_638;
import net.minecraft.class_745;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import wealth.resources.utils.ClientMoisture;
import wealth.wealth.api.skyboxes.FSBSkybox;
import wealth.wealth.api.skyboxes.Skybox;
import wealth.wealth.client.keybind.ModKeyBindings;
import wealth.wealth.entity.GuardEntity;
import wealth.wealth.events.ModSpawnEggItems;
import wealth.wealth.hud.backpack.BackpackScreenHandler;
import wealth.wealth.hud.quiver.QuiverScreenHandler;
import wealth.wealth.hud.trader.TraderScreenHandler;
import wealth.wealth.item.ModItems;
import wealth.wealth.pets.CamelPet;
import wealth.wealth.races.AmphibianLogic;
import wealth.wealth.races.Race;
import wealth.wealth.races.RaceAccess;
import wealth.wealth.races.RaceClientCache;
import wealth.wealth.screen.guard.ConfirmRemoveGuardScreen;
import wealth.wealth.screen.medic.ConfirmMedicBuyScreen;
import wealth.wealth.utils.ClientMoney;
import wealth.wealth.utils.DateUtils;
import wealth.wealth.utils.MoneyManager;
import wealth.wealth.utils.RequestGuardRemoveC2SPacketPayload;
import wealth.wealth.utils.RequestMedicBuyC2SPacketPayload;

/** WealthClient's payload receivers, key bindings, HUDs, skybox reload listener and renderers; the trader screen's clicks. */
class WealthClientTest {
    /**
     * Runs after every test, because play() and later tests all reuse the single client from
     * method_1551.
     */
    @AfterEach
    void leave() {
        // Dropping the networking link first keeps later sends from reaching this test's server
        // player.
        ClientPlayNetworking.connect(null);
        class_310.method_1551().disconnect();
    }

    /** The in-process client joins a world as the server player sp. */
    private static class_310 play(class_3222 sp) {
        // The same shared client instance that leave() disconnects.
        class_310 client = class_310.method_1551();
        class_638 world = new class_638(class_1937.field_25179);
        // The client player is built from the server player's profile, so the two sides describe
        // the same player.
        client.joinWorld(world, new class_746(client, world, sp.method_7334()));
        // From here, client sends are handled on the server as sp.
        ClientPlayNetworking.connect(sp);
        return client;
    }

    @Test
    void moneyRaceAndMoistureReachTheClient() {
        class_3222 sp = Host.join(Host.server(false), "CliSync");
        class_310 client = play(sp);

        // Read straight after the set: the money payload has already been applied to ClientMoney,
        // with no tick in between.
        MoneyManager.set(sp, 1234);
        assertEquals(1234, ClientMoney.get());

        // Using the amphibian genome from the main hand sets the race, which is then checked in
        // two places: the UUID-keyed cache and the client player through RaceAccess.
        sp.method_6122(class_1268.field_5808, new class_1799(ModItems.GENOM_AMPHIBIA));
        ModItems.GENOM_AMPHIBIA.method_7836(sp.method_51469(), sp, class_1268.field_5808);
        assertEquals(Race.AMPHIBIAN, RaceClientCache.get(sp.method_5667()));
        assertEquals(Race.AMPHIBIAN, ((RaceAccess) client.field_1724).wealth$getRace());

        // ServerPlayerEntityMixin calls this every tick; the stand-ins apply no mixins.
        AmphibianLogic.tick(sp);
        // One logic tick leaves the value from method_5669 at 299, and the client mirror already
        // shows the same 299.
        assertEquals(299, sp.method_5669());
        assertEquals(299, ClientMoisture.get());
    }

    @Test
    void medicAndGuardDialogsOpenFromTheServerAndConfirm() {
        class_3222 sp = Host.join(Host.server(false), "CliBuyer");
        class_310 client = play(sp);
        // 1000 covers both purchases below: the medic buy leaves 700 and the guard removal then
        // leaves 550.
        MoneyManager.set(sp, 1000);

        // The server's answer to this request is what opens the confirmation screen on the client.
        ClientPlayNetworking.send(new RequestMedicBuyC2SPacketPayload(1));
        assertInstanceOf(ConfirmMedicBuyScreen.class, client.field_1755);
        ((class_4185) client.field_1755.method_25396().get(0)).method_25306();
        // Confirming the medic purchase took 300 and gave exactly one elf genome.
        assertEquals(700, MoneyManager.get(sp));
        assertEquals(1, sp.method_31548().method_18861(ModItems.GENOM_ELF));

        class_3218 world = sp.method_51469();
        GuardEntity guard = Wealth.GUARD.method_5883(world);
        guard.method_5808(5, 64, 5, 0, 0);
        world.method_8649(guard);
        // The player interacts with the spawned guard before the removal request is sent.
        guard.method_5664(sp, guard.method_19538(), class_1268.field_5808);
        // The guard is identified by its entity id.
        ClientPlayNetworking.send(new RequestGuardRemoveC2SPacketPayload(guard.method_5628()));
        assertInstanceOf(ConfirmRemoveGuardScreen.class, client.field_1755);
        ((class_4185) client.field_1755.method_25396().get(0)).method_25306();
        // Confirming removal costs 150, takes the guard out of the world and drops one guard spawn
        // egg inside the 10-block box around it.
        assertEquals(550, MoneyManager.get(sp));
        assertNull(world.method_8469(guard.method_5628()));
        assertEquals(1, world.method_8390(class_1542.class, new class_238(0, 60, 0, 10, 70, 10),
                e -> e.method_6983().method_7909() == ModSpawnEggItems.GUARD_SPAWN_EGG).size());
        // The confirmation also closes the screen.
        assertNull(client.field_1755);
    }

    @Test
    void traderIntroductionPageTakesClicksOnlyOnItsButton() {
        class_310 client = play(Host.join(Host.server(false), "CliTrader"));
        class_1661 inv = client.field_1724.method_31548();
        @SuppressWarnings("unchecked")
        class_3929.class_3930<TraderScreenHandler, ?> screens =
                (class_3929.class_3930<TraderScreenHandler, ?>) class_3929.get(Wealth.TRADER_SCREEN_HANDLER_TYPE);
        client.method_1507(screens.method_17543(Wealth.TRADER_SCREEN_HANDLER_TYPE.method_17390(1, inv), inv, class_2561.method_43470("Торговец")));
        // The panel is assumed to be 256 by 173; centring it gives its top-left corner, from which
        // all the click positions below are offset.
        int left = (client.field_1755.field_22789 - 256) / 2;
        int top = (client.field_1755.field_22790 - 173) / 2;

        client.field_1755.method_25402(left + 10, top + 144, 0); // hidden hotbar slot, 8,142 in the panel
        // Before the trade button is pressed, a click on the hidden slot reaches no slot click at
        // all.
        assertTrue(client.field_1761.clicks.isEmpty());
        // top + 185 lies below the 173-high panel, where the trade button sits.
        client.field_1755.method_25402(left + 70, top + 185, 0); // the trade button below the panel
        client.field_1755.method_25402(left + 10, top + 144, 0);
        // The button click and the repeated slot click together record exactly one click.
        assertEquals(1, client.field_1761.clicks.size());
        // Closing the screen here leaves nothing open for leave().
        client.method_1507(null);
    }

    /**
     * Puts the same item in the same equipment slot on both the server player and the client
     * player, so both sides agree on what is worn.
     */
    private static void wear(class_3222 sp, class_310 client, class_1792 item) {
        sp.method_5673(class_1304.field_6174, new class_1799(item));
        client.field_1724.method_5673(class_1304.field_6174, new class_1799(item));
    }

    @Test
    void keyIOpensWhatIsWornAndKeyGTogglesTheCamel() {
        class_3222 sp = Host.join(Host.server(false), "CliKeys");
        class_310 client = play(sp);

        wear(sp, client, ModItems.QUIVER);
        // Key presses take effect on the next client tick.
        ModKeyBindings.OPEN_CHEST_UI.press();
        client.tick();
        // The server player's open handler shows which screen the key opened.
        assertInstanceOf(QuiverScreenHandler.class, sp.field_7512);
        // The quiver screen is closed first, so the next assertion sees a handler opened by the
        // next press.
        sp.method_7346();
        wear(sp, client, ModItems.BACKPACK_CHEST);
        ModKeyBindings.OPEN_CHEST_UI.press();
        client.tick();
        assertInstanceOf(BackpackScreenHandler.class, sp.field_7512);

        // This press happens while the player owns no camel yet.
        ModKeyBindings.PET_SIT.press();
        client.tick();
        // The camel is created with the player's UUID, which ties it to the player.
        CamelPet camel = new CamelPet(Wealth.CAMEL_PET, sp.method_51469(), sp.method_5667());
        ModKeyBindings.PET_SIT.press();
        client.tick();
        // Each later press flips the state that method_45350 reports, first to true and then back
        // to false.
        assertTrue(camel.method_45350());
        ModKeyBindings.PET_SIT.press();
        client.tick();
        assertFalse(camel.method_45350());
    }

    @Test
    void resourceReloadFillsSkyboxesFromSkyJson() {
        Host.init();
        class_310 client = class_310.method_1551();
        class_2960 night = class_2960.method_60655("wealth", "sky/night.json");
        class_2960 plain = class_2960.method_60655("wealth", "sky/plain.json");
        // Of four resources, two are valid sky JSONs, one has a non-numeric priority, and one
        // lacks the .json suffix; only the first two become skyboxes.
        put(client, night, "{\"priority\": 3, \"alpha\": 0.5}");
        put(client, plain, "{}");
        put(client, class_2960.method_60655("wealth", "sky/broken.json"), "{\"priority\": \"high\"}");
        put(client, class_2960.method_60655("wealth", "sky/notes.txt"), "{}");
        // Reloading resources runs the skybox reload listener.
        client.method_1521();

        Map<class_2960, Skybox> skyboxes = SkyboxManager.getInstance().getSkyboxMap();
        assertEquals(Set.of(night, plain), skyboxes.keySet());
        FSBSkybox first = (FSBSkybox) skyboxes.get(night);
        assertEquals(3, first.getPriority());
        assertEquals(0.5f, first.getAlpha());
        FSBSkybox defaults = (FSBSkybox) skyboxes.get(plain);
        // An empty JSON object falls back to priority 0 and alpha 1.0.
        assertEquals(0, defaults.getPriority());
        assertEquals(1.0f, defaults.getAlpha());
    }

    /**
     * Stores an in-memory resource under id whose bytes are the JSON in UTF-8.
     */
    private static void put(class_310 client, class_2960 id, String json) {
        client.method_1478().put(id, new class_3298(json.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    void amphibianInTheAirJumpsOnceMore() {
        MinecraftServer server = Host.server(false);
        class_3222 sp = Host.join(server, "CliJumper");
        class_310 client = play(sp);
        client.field_1690.field_1903.press();
        client.tick();
        // Without the amphibian race, a jump press changes nothing in the server player's vertical
        // velocity.
        assertEquals(0.0, sp.method_18798().field_1351);

        sp.method_6122(class_1268.field_5808, new class_1799(ModItems.GENOM_AMPHIBIA));
        ModItems.GENOM_AMPHIBIA.method_7836(sp.method_51469(), sp, class_1268.field_5808);
        // On the ground even an amphibian gets no extra jump.
        client.field_1724.method_24830(true);
        client.field_1690.field_1903.press();
        client.tick();
        assertEquals(0.0, sp.method_18798().field_1351);
        // The client player is marked off the ground, and the server ticks twice before the next
        // press.
        client.field_1724.method_24830(false);
        server.tick();
        server.tick();
        client.field_1690.field_1903.press();
        client.tick();
        // In the air the press sets the server player's vertical velocity to 0.36.
        assertEquals(0.36, sp.method_18798().field_1351, 1e-9);
        client.field_1690.field_1903.press();
        client.tick();
        // A second press in the air leaves it at 0.36.
        assertEquals(0.36, sp.method_18798().field_1351, 1e-9);
    }

    @Test
    void playerComingIntoViewShowsTheRaceSentBefore() {
        MinecraftServer server = Host.server(false);
        class_3222 anna = Host.join(server, "CliAnna");
        class_3222 boris = Host.join(server, "CliBoris");
        class_310 client = play(boris);
        anna.method_6122(class_1268.field_5808, new class_1799(ModItems.GENOM_AMPHIBIA));
        // Anna's race is set before Boris's client has any entity for her.
        ModItems.GENOM_AMPHIBIA.method_7836(anna.method_51469(), anna, class_1268.field_5808);

        // Spawning a fresh client copy of Anna checks that the race received earlier is applied
        // when she comes into view.
        class_745 seen = new class_745(client.field_1687, anna.method_7334());
        client.field_1687.method_8649(seen);

        assertEquals(Race.AMPHIBIAN, ((RaceAccess) seen).wealth$getRace());
    }

    @Test
    void hudShowsTheHomeOwnerTheSkyboxListAndTheHolidayTimer() {
        MinecraftServer server = Host.server(false);
        class_3222 sp = Host.join(server, "CliHomeOwner");
        class_310 client = play(sp);
        // Far from spawn, the player claims a home, and one tick lets the claim take effect before
        // rendering.
        sp.method_5808(3000.5, 64, 3000.5, 0, 0);
        server.method_3734().method_44252(sp.method_5671(), "/home claim");
        server.tick();
        put(client, class_2960.method_60655("wealth", "sky/night.json"), "{\"priority\": 3, \"alpha\": 0.5}");
        client.method_1521();
        // debugHud is on only around the one render and is reset straight after, so the config
        // doesn't carry into other tests.
        WealthSkyControllerClient.config().generalSettings.debugHud = true;

        class_332 context = new class_332(client);
        // Every string drawn during this render is collected in context.texts.
        HudRenderCallback.EVENT.invoker().onHudRender(context, client.method_60646());
        WealthSkyControllerClient.config().generalSettings.debugHud = false;

        assertTrue(context.texts.contains("Дом: CliHomeOwner"));
        // The debug line lists the id, then priority and alpha from the reloaded JSON.
        assertTrue(context.texts.contains("wealth:sky/night.json 3 0.5"));
        // A countdown line starting with "До " must appear exactly when one of the three holiday
        // periods is current, so the check holds on any date.
        boolean holiday = DateUtils.isTimerPeriod() || DateUtils.isNewYearPeriod() || DateUtils.isSukkotPeriod();
        assertEquals(holiday, context.texts.stream().anyMatch(t -> t.startsWith("До ")));
    }

    @Test
    void vanillaMobsWearHalloweenSkinsOnlyInHalloween() {
        Host.init();
        // A renderer is registered for these two types only in the Halloween period, and the
        // assertion holds on either side of it.
        assertEquals(DateUtils.isHalloweenPeriod(), EntityRendererRegistry.get(class_1299.field_6051) != null);
        assertEquals(DateUtils.isHalloweenPeriod(), EntityRendererRegistry.get(class_1299.field_6123) != null);
    }
}
