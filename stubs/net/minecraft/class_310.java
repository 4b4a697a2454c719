// Stand-in for Minecraft's MinecraftClient (class_310): the in-process client with its player, world, options and screen.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import wealth.wealth.mixin.MinecraftClientAccessor;

// Implements the mod's accessor interface as the host's mixin would.
public class class_310 implements MinecraftClientAccessor {
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public class_636 field_1761;
    public class_437 field_1755;
    public final class_315 field_1690;
    public final class_327 field_1772;

    private final class_1041 window = new class_1041();
    private final class_1144 soundManager = new class_1144();
    private final class_1142 musicTracker = new class_1142();
    private final class_3283 resourcePackManager = new class_3283();
    private final class_3300 resourceManager = new class_3300();
    private final class_1060 textureManager = new class_1060();
    private final class_9779 renderTickCounter = new class_9779();
    private final class_3695 profiler = new class_3695();
    private final class_918 itemRenderer = new class_918();
    private final class_824 blockEntityRenderDispatcher = new class_824();
    private class_634 networkHandler;
    private class_642 currentServerEntry;
    private class_4071 field_18175;
    private class_320 session = new class_320("Player",
            UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    private volatile boolean running = true;

    private class_310() {
        this.field_1690 = new class_315();
        this.field_1772 = new class_327();
    }

    public static class_310 method_1551() {
        if (instance == null) {
            instance = new class_310();
        }
        return instance;
    }

    public void method_1507(class_437 screen) {
        if (screen == null && this.field_1687 == null) {
            screen = new class_442();
        }
        class_437 old = this.field_1755;
        if (old != null && screen != old) {
            old.method_25432();
        }
        this.field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, this.window.method_4486(), this.window.method_4502());
        }
    }

    public void execute(Runnable task) {
        task.run();
    }

    public class_1041 method_22683() {
        return this.window;
    }

    public class_1144 method_1483() {
        return this.soundManager;
    }

    public class_1142 method_1538() {
        return this.musicTracker;
    }

    public class_3283 method_1520() {
        return this.resourcePackManager;
    }

    public class_3300 method_1478() {
        return this.resourceManager;
    }

    public CompletableFuture<Void> method_1521() {
        // No assets are loaded by the stand-in; the registered client reload listeners run at once.
        net.fabricmc.fabric.api.resource.ResourceManagerHelper.get(class_3264.field_14188).reload(this.resourceManager);
        return CompletableFuture.completedFuture(null);
    }

    public class_1060 method_1531() {
        return this.textureManager;
    }

    public class_9779 method_60646() {
        return this.renderTickCounter;
    }

    public class_3695 method_16011() {
        return this.profiler;
    }

    public class_918 method_1480() {
        return this.itemRenderer;
    }

    public class_824 method_31975() {
        return this.blockEntityRenderDispatcher;
    }

    public class_634 method_1562() {
        return this.networkHandler;
    }

    public class_642 method_1558() {
        return this.currentServerEntry;
    }

    public class_320 method_1548() {
        return this.session;
    }

    // Singleplayer here means a world is loaded without a remote server entry.
    public boolean method_1542() {
        return this.field_1687 != null && this.currentServerEntry == null;
    }

    public boolean method_1496() {
        return this.field_1687 != null && this.currentServerEntry == null;
    }

    // Outlines come from the glowing flag, which no stand-in entity carries; rendering does nothing anyway.
    public boolean method_27022(class_1297 entity) {
        return false;
    }

    public void method_18502(class_4071 overlay) {
        this.field_18175 = overlay;
    }

    @Override
    public class_4071 getOverlay() {
        return this.field_18175;
    }

    public void method_1592() {
        this.running = false;
    }

    // Stand-in hook: false once method_1592 (scheduleStop) was called.
    public boolean isRunning() {
        return this.running;
    }

    // Stand-in hook: fires ClientLifecycleEvents.CLIENT_STARTED, as the game does once it has started.
    public void start() {
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(this);
    }

    // Stand-in hook: one client tick; fires ClientTickEvents.START_CLIENT_TICK, then END_CLIENT_TICK.
    public void tick() {
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    // Stand-in hook: joins a world as the given player (sets world, player, interaction manager and network handler).
    public void joinWorld(class_638 world, class_746 player) {
        this.field_1687 = world;
        this.field_1724 = player;
        this.field_1761 = new class_636(this);
        this.networkHandler = new class_634(this, world.method_30349());
    }

    // Stand-in hook: leaves the world; clears what joinWorld set and the server entry.
    public void disconnect() {
        this.field_1687 = null;
        this.field_1724 = null;
        this.field_1761 = null;
        this.networkHandler = null;
        this.currentServerEntry = null;
    }

    // Stand-in hook: the server entry of the multiplayer server the client is on (null in singleplayer).
    public void setCurrentServerEntry(class_642 serverEntry) {
        this.currentServerEntry = serverEntry;
    }

    // Stand-in hook: the logged-in account.
    public void setSession(class_320 session) {
        this.session = session;
    }
}
