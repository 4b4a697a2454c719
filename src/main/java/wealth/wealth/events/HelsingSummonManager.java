/*
 * Decides when a player gets a Helsing companion and tracks at most one entity id per player.
 * Killing a hostile mob with the reaper opens a short window with a few tries. During that window
 * each key packet, hit taken or attack made spends a try and rolls the summon chance, and a
 * success binds the player. A bound player gets a new Helsing on any trigger when none is alive,
 * until a Helsing of theirs dies. A tick handler expires windows and removes Helsings whose owner
 * went offline or that stayed idle too long, while the unload and death events drop the tracking.
 */
package wealth.wealth.events;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1269;
import net.minecraft.class_1588;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import wealth.wealth.Wealth;
import wealth.wealth.entity.HelsingEntity;
import wealth.wealth.item.ModItems;
import wealth.wealth.utils.HelsingTrySummonC2SPacketPayload;
import wealth.wealth.utils.halloween.HelsingLines;

public final class HelsingSummonManager {

    /**
     * 20 ticks per second times 10 gives 200 ticks, added to world time when a window opens.
     */
    private static final long WINDOW_TICKS = 20L * 10L;
    /**
     * A Helsing with no live target for 200 ticks is removed by the tick handler.
     */
    private static final long IDLE_TICKS = 20L * 10L;
    /**
     * Rolled once per try. Over three failed-or-won tries, at least one success comes with chance
     * 1 - 0.9^3, about 27%.
     */
    private static final float SUMMON_CHANCE = 0.10f;

    private static final int TRIES_PER_WINDOW = 3;

    /**
     * World time at which the player's window closes; the window counts as open only while this is
     * greater than the current time.
     */
    private static final Map<UUID, Long> windowUntil = new HashMap<>();
    /**
     * Tries left in the open window; always removed together with windowUntil.
     */
    private static final Map<UUID, Integer> windowTriesLeft = new HashMap<>();
    /**
     * Owner UUID to the entity id of their Helsing, looked up with method_8469 in a world whenever
     * it is needed.
     */
    private static final Map<UUID, Integer> activeHelsing = new HashMap<>();
    /**
     * World time at which the owner's Helsing was first seen without a live target; absent while
     * it has one.
     */
    private static final Map<UUID, Long> idleSince = new HashMap<>();
    /**
     * Players who have won a summon roll; only the Helsing death handler removes them.
     */
    private static final Set<UUID> bound = new HashSet<>();

    private HelsingSummonManager() {}

    public static void register() {
        PayloadTypeRegistry.playC2S().register(HelsingTrySummonC2SPacketPayload.ID,
                HelsingTrySummonC2SPacketPayload.PACKET_CODEC);

        ServerPlayNetworking.registerGlobalReceiver(HelsingTrySummonC2SPacketPayload.ID, (payload, ctx) -> {
            // Handing the work to the server executor runs trySummonFromTrigger on the server
            // thread, alongside the other handlers that share these plain maps.
            ctx.server().execute(() -> {
                var player = ctx.player();
                if (player == null) return;
                trySummonFromTrigger(player, "key");
            });
        });

        // A hostile mob killed at night with the reaper in hand opens a summon window
        ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.register((world, entity, killedEntity) -> {
            if (!(entity instanceof class_3222 player)) return;
            if (!world.method_23886()) return;
            if (!(killedEntity instanceof class_1588)) return;

            if (!player.method_6047().method_31574(ModItems.REAPER)) return;

            // Bound players and players with a live Helsing get no window; openWindow repeats the
            // same check.
            if (isBound(player) || hasActiveHelsing(player)) return;
            long now = world.method_8510();
            // A second kill during an open window restarts it: the end moves to now + 200 and the
            // tries go back to 3.
            openWindow(player, now);
            player.method_7353(HelsingLines.window(world, 10), false);
        });

        // Every damage to a player counts as a trigger; returning true on every path means the
        // damage is never cancelled here.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (entity instanceof class_3222 sp) {
                trySummonFromTrigger(sp, "hurt");
            }
            return true;
        });

        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Only the server side triggers, and the same result is returned either way, so this
            // handler does not change the attack.
            if (!world.method_8608() && player instanceof class_3222 sp) {
                trySummonFromTrigger(sp, "attack");
            }
            return class_1269.field_5811;
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            long now = server.method_30002().method_8510();

            // Removal goes through the iterator so expired entries can be dropped while looping. A
            // window whose end equals now expires, which matches the strict comparison in
            // isWindowOpen.
            Iterator<Map.Entry<UUID, Long>> it = windowUntil.entrySet().iterator();
            while (it.hasNext()) {
                var e = it.next();
                if (e.getValue() <= now) {
                    it.remove();
                    windowTriesLeft.remove(e.getKey());
                }
            }

            // A copy is iterated because activeHelsing entries are removed inside the loop.
            for (var entry : new HashMap<>(activeHelsing).entrySet()) {
                UUID ownerId = entry.getKey();
                int entityId = entry.getValue();

                class_3222 owner = server.method_3760().method_14602(ownerId);
                // The world of an offline owner's Helsing is not known, so the id is searched in
                // every world and any Helsing found is removed.
                if (owner == null) {
                    for (class_3218 w : server.method_3738()) {
                        var ent = w.method_8469(entityId);
                        if (ent instanceof HelsingEntity sh) {
                            sh.method_31472();
                        }
                    }
                    activeHelsing.remove(ownerId);
                    idleSince.remove(ownerId);
                    continue;
                }

                class_3218 w = owner.method_51469();
                var ent = w.method_8469(entityId);

                if (ent instanceof HelsingEntity helsing && helsing.method_5805()) {
                    var tgt = helsing.method_5968();
                    // A living target keeps the Helsing and clears the idle stamp.
                    if (tgt != null && tgt.method_5805()) {
                        idleSince.remove(ownerId);
                    } else {
                        Long t0 = idleSince.get(ownerId);
                        // The first idle tick only stamps the time. For example, with a stamp at
                        // 1000 the Helsing is removed at the first tick at or after 1200.
                        if (t0 == null) {
                            idleSince.put(ownerId, now);
                        } else if (now - t0 >= IDLE_TICKS) {
                            helsing.method_31472();
                            activeHelsing.remove(ownerId);
                            idleSince.remove(ownerId);
                            owner.method_7353(HelsingLines.disperse(w), false);
                        }
                    }
                } else {
                    // The entity is gone, dead, or left in a world the owner has left; one left
                    // behind is removed, as for an offline owner, and the tracking is dropped.
                    for (class_3218 ow : server.method_3738()) {
                        if (ow.method_8469(entityId) instanceof HelsingEntity sh) sh.method_31472();
                    }
                    activeHelsing.remove(ownerId);
                    idleSince.remove(ownerId);
                }
            }
        });

        // An unloaded Helsing stops being tracked, but its owner stays bound, so their next
        // trigger spawns a new one.
        ServerEntityEvents.ENTITY_UNLOAD.register((entity, world) -> {
            if (entity instanceof HelsingEntity helsing) {
                UUID owner = helsing.method_6139();
                if (owner != null) {
                    activeHelsing.remove(owner);
                    idleSince.remove(owner);
                }
            }
        });

        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (entity instanceof HelsingEntity helsing) {
                UUID owner = helsing.method_6139();
                if (owner != null) {
                    MinecraftServer server = helsing.method_5682();
                    class_3222 player = server != null ? server.method_3760().method_14602(owner) : null;

                    activeHelsing.remove(owner);
                    idleSince.remove(owner);
                    // Death also clears the binding, so the owner needs a new window and a winning
                    // roll.
                    bound.remove(owner);

                    if (player != null) {
                        player.method_7353(HelsingLines.death(player.method_51469()), false);
                    }
                }
            }
        });
    }

    /**
     * Entry point for callers outside these handlers; it counts as a hurt trigger.
     */
    public static void onPlayerDamaged(class_3222 player) {
        trySummonFromTrigger(player, "hurt");
    }

    private static void trySummonFromTrigger(class_3222 player, String reason) {
        class_3218 world = player.method_51469();
        UUID id = player.method_5667();

        // Bound players skip windows and rolls. Any trigger respawns their Helsing when none is
        // alive, and does nothing otherwise.
        if (isBound(player)) {
            if (!hasActiveHelsing(player)) {
                var e = HelsingEntity.spawnFor(world, player.method_24515(), player, Wealth.HELSING);
                // spawnFor may return null; in that case nothing is tracked, and the next trigger
                // tries again.
                if (e != null) {
                    activeHelsing.put(id, e.method_5628());
                    idleSince.remove(id);
                    player.method_7353(HelsingLines.summonBound(world), false);
                }
            }
            return;
        }

        if (!isWindowOpen(player, world.method_8510())) return;

        Integer left = windowTriesLeft.get(id);
        // Missing or used-up tries close the window without rolling.
        if (left == null || left <= 0) {
            closeWindow(player);
            return;
        }

        // The try is spent before rolling, so a winning roll whose spawn returns null still costs
        // it and leaves the window open.
        left -= 1;
        windowTriesLeft.put(id, left);

        // With 3 tries, successive triggers leave 2, 1, then 0. A third failed roll closes the
        // window at once.
        if (world.field_9229.method_43057() < SUMMON_CHANCE) {
            class_2338 pos = player.method_24515();
            HelsingEntity e = HelsingEntity.spawnFor(world, pos, player, Wealth.HELSING);
            if (e != null) {
                bound.add(id);
                activeHelsing.put(id, e.method_5628());
                closeWindow(player);
                player.method_7353(HelsingLines.summonFirst(world), false);
            }
        } else {
            // Failure messages pass true as the second argument, where the other messages pass
            // false.
            player.method_7353(HelsingLines.failKey(world), true);
            if (left <= 0) closeWindow(player);
        }
    }

    private static void openWindow(class_3222 player, long now) {
        // The guard is repeated here so any caller gets the same rule as the kill handler.
        if (isBound(player) || hasActiveHelsing(player)) return;
        UUID id = player.method_5667();
        windowUntil.put(id, now + WINDOW_TICKS);
        windowTriesLeft.put(id, TRIES_PER_WINDOW);
    }

    private static void closeWindow(class_3222 player) {
        UUID id = player.method_5667();
        windowUntil.remove(id);
        windowTriesLeft.remove(id);
    }

    private static boolean isWindowOpen(class_3222 player, long now) {
        Long until = windowUntil.get(player.method_5667());
        return until != null && until > now;
    }

    /**
     * The id is resolved only in the player's current world, so a Helsing in another world counts
     * as none.
     */
    private static boolean hasActiveHelsing(class_3222 player) {
        Integer eid = activeHelsing.get(player.method_5667());
        if (eid == null) return false;

        var e = player.method_51469().method_8469(eid);
        return e instanceof HelsingEntity && e.method_5805();
    }

    private static boolean isBound(class_3222 player) {
        return bound.contains(player.method_5667());
    }
}
