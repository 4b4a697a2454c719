/*
 * Keeps a fixed set of NPCs in three fixed spots of the server world, all driven from one
 * end-of-tick callback. On each tick the holiday mode is worked out from DateUtils, and when it
 * differs from the last one, holiday NPCs of the other seasons are discarded. Each zone then
 * tracks whether any player is inside its sphere. Only on the tick a zone goes from empty to
 * occupied does fixZone recount traders, Helsings, medics and Snegurochkas, then discard or
 * respawn them. ZONES and lastMode are static state shared by every tick.
 */
package wealth.wealth.npc;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5575;

import wealth.wealth.Wealth;
import wealth.wealth.entity.HelsingEntity;
import wealth.wealth.entity.MedicEntity;
import wealth.wealth.entity.SnegurochkaEntity;
import wealth.wealth.entity.TraderEntity;
import wealth.wealth.utils.DateUtils;

public class NpcEventManager {
    /**
     * Starts as null, so the first tick always counts as a mode change and runs the purge once
     * after startup.
     */
    private static EventMode lastMode = null;

    /**
     * Each call appends three more zones and registers another tick handler. The first center is
     * also hard-coded in fixZone to mark the main zone.
     */
    public static void register() {
        ZONES.add(new Zone(new class_2338(3, 63, -2), 48));
        ZONES.add(new Zone(new class_2338(-136, 74, 20), 48));
        ZONES.add(new Zone(new class_2338(-101, 71, -15), 48));

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // The handler does nothing on a tick unless method_3816 returns true and method_30002
            // yields a world.
            if (!server.method_3816()) return;
            class_3218 world = server.method_30002();
            if (world == null) return;

            EventMode mode = getMode();

            if (lastMode != mode) {
                log("[NPC-EVENT] Смена режима: " + lastMode + " -> " + mode + " | чистим чужие праздничные NPC");
                purgeOtherHolidayNpcs(world, mode);
                lastMode = mode;
            }

            List<class_3222> players = world.method_18456();

            for (Zone z : ZONES) {
                boolean anyNear = false;
                for (class_3222 p : players) {
                    // Distance is measured from the block's center. For (3,63,-2) that point is
                    // (3.5,63.5,-1.5), and radius 48 is compared squared, so a player is near when
                    // dx²+dy²+dz² ≤ 2304.
                    double dx = (z.center.method_10263() + 0.5) - p.method_23317();
                    double dy = (z.center.method_10264() + 0.5) - p.method_23318();
                    double dz = (z.center.method_10260() + 0.5) - p.method_23321();
                    if (dx*dx + dy*dy + dz*dz <= (double) z.radius * z.radius) {
                        anyNear = true;
                        // fixZone runs only on the change from empty to occupied, and nothing is
                        // rechecked while players stay. The break stops at the first near player,
                        // so only that player is named in the log.
                        if (!z.someoneInside) {
                            log("[NPC-ZONE] " + p.method_5477().getString()
                                    + " вошёл в зону " + pretty(z.center)
                                    + " (чанк " + toChunkString(z.center) + "). Проверяем дубликаты…");
                            fixZone(world, z);
                        }
                        break;
                    }
                }
                if (!anyNear && z.someoneInside) {
                    log("[NPC-ZONE] Зона " + pretty(z.center) + " опустела. Следующий вход перезапустит проверку.");
                }
                // Written after the scan so that the next tick compares against this tick's
                // occupancy.
                z.someoneInside = anyNear;
            }
        });
    }

    /**
     * The lookups use an always-true filter, so they reach every matching entity the world
     * returns, not only those in zones. NEW_YEAR discards Helsings, HALLOWEEN discards
     * Snegurochkas and NONE discards both. Traders and medics are left alone here.
     */
    private static void purgeOtherHolidayNpcs(class_3218 world, EventMode mode) {
        if (mode == EventMode.NEW_YEAR) {
            world.method_18198(class_5575.method_31795(HelsingEntity.class), e -> true).forEach(class_1297::method_31472);
        } else if (mode == EventMode.HALLOWEEN) {
            world.method_18198(class_5575.method_31795(SnegurochkaEntity.class), e -> true).forEach(class_1297::method_31472);
        } else {
            world.method_18198(class_5575.method_31795(SnegurochkaEntity.class), e -> true).forEach(class_1297::method_31472);
            world.method_18198(class_5575.method_31795(HelsingEntity.class), e -> true).forEach(class_1297::method_31472);
        }
    }

    /**
     * The trader is settled first because the medic step below places the medic relative to
     * traderToKeep.
     */
    private static void fixZone(class_3218 world, Zone z) {
        List<? extends TraderEntity> traders = world.method_18198(class_5575.method_31795(TraderEntity.class), e -> e.method_24515().method_19771(z.center, z.radius));
        TraderEntity traderToKeep = null;
        // The main zone is recognised by value equality with the first center registered, so that
        // center must be changed here and in register together.
        boolean isMainZone = z.center.equals(new class_2338(3, 63, -2));

        if (isMainZone) {
            // Zero traders and several traders both lead to discarding all of them in the zone and
            // spawning one. If the spawn fails, traderToKeep is null and no medic is placed on
            // this pass.
            if (traders.size() != 1) {
                log("Трейдеров в зоне: " + traders.size() + " → удаляем всех и создаём заново.");
                traders.forEach(class_1297::method_31472);
                traderToKeep = spawnTrader(world, z.center);
            } else {
                traderToKeep = traders.get(0);
            }
        } else {
            // Extra zones never spawn or remove traders. They borrow the first trader found, behind
            // which the medic is placed. With no trader at all, no medic is spawned.
            List<? extends TraderEntity> anyTraders = world.method_18198(class_5575.method_31795(TraderEntity.class), e -> true);
            if (!anyTraders.isEmpty()) traderToKeep = anyTraders.get(0);
        }

        if (DateUtils.isHalloweenPeriod()) {
            // Counting uses block positions within z.radius of the center, not the
            // half-block-offset test used by the tick handler.
            List<? extends HelsingEntity> helsings = world.method_18198(class_5575.method_31795(HelsingEntity.class), e -> e.method_24515().method_19771(z.center, z.radius));
            if (helsings.size() != 1) {
                log("Хельсингов в зоне: " + helsings.size() + " → пересоздаём одну.");
                helsings.forEach(class_1297::method_31472);
                spawnHelsing(world, z.center);
            }
        } else {
            List<? extends HelsingEntity> leftovers = world.method_18198(class_5575.method_31795(HelsingEntity.class), e -> e.method_24515().method_19771(z.center, z.radius));
            if (!leftovers.isEmpty()) {
                log("Вне сезона найдено " + leftovers.size() + " хельсингов → удаляем.");
                leftovers.forEach(class_1297::method_31472);
            }
        }

        List<? extends MedicEntity> medics = world.method_18198(class_5575.method_31795(MedicEntity.class), e -> e.method_24515().method_19771(z.center, z.radius));
        // The medics counted here are not discarded as a group. spawnMedicBehindTrader only
        // discards medics within four blocks of its new spot, so extra medics elsewhere in the
        // zone remain.
        if (medics.size() != 1) {
            log("Медиков в зоне: " + medics.size() + " → пересоздаём одного за трейдером.");
            if (traderToKeep != null) spawnMedicBehindTrader(world, traderToKeep, -2);
        }

        // This check is made separately from the Halloween check above, while getMode gives
        // NEW_YEAR priority when both periods hold.
        if (DateUtils.isNewYearPeriod()) {
            List<? extends SnegurochkaEntity> sneg = world.method_18198(class_5575.method_31795(SnegurochkaEntity.class), e -> e.method_24515().method_19771(z.center, z.radius));
            if (isMainZone) {
                if (sneg.size() != 1) {
                    log("Снегурочек в ГЛАВНОЙ зоне: " + sneg.size() + " → пересоздаём одну.");
                    sneg.forEach(class_1297::method_31472);
                    spawnSnegurochka(world, z.center);
                }
            } else {
                if (!sneg.isEmpty()) {
                    log("Снегурка в доп. зоне найдена (" + sneg.size() + ") → удаляем.");
                    sneg.forEach(class_1297::method_31472);
                }
            }
        } else {
            List<? extends SnegurochkaEntity> leftovers = world.method_18198(class_5575.method_31795(SnegurochkaEntity.class), e -> e.method_24515().method_19771(z.center, z.radius));
            if (!leftovers.isEmpty()) {
                log("Вне сезона найдено " + leftovers.size() + " снегурочек → удаляем.");
                leftovers.forEach(class_1297::method_31472);
            }
        }
    }

    private static TraderEntity spawnTrader(class_3218 world, class_2338 pos) {
        TraderEntity t = new TraderEntity(Wealth.TRADER, world);
        // The NPC is centered on the block at the zone's exact y, with yaw and pitch 0.
        t.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0, 0);
        t.method_5971();
        // The result of method_8649 decides success, and on failure null is passed back to
        // fixZone.
        if (world.method_8649(t)) {
            log("Заспавнен Торговец: " + t.method_5667());
            return t;
        } else {
            log("Ошибка спавна Торговца.");
            return null;
        }
    }

    private static void spawnSnegurochka(class_3218 world, class_2338 pos) {
        SnegurochkaEntity s = new SnegurochkaEntity(Wealth.SNEGUROCHKA, world);
        // The +2.5 offsets put her two blocks diagonally from the trader's spot, for example
        // (5.5,63,0.5) for the main zone.
        s.method_5808(pos.method_10263() + 2.5, pos.method_10264(), pos.method_10260() + 2.5, 0, 0);
        s.method_5971();
        if (world.method_8649(s)) {
            log("Заспавнена Снегурочка: " + s.method_5667());
        } else {
            log("Ошибка спавна Снегурочки.");
        }
    }

    private static void spawnMedic(class_3218 world, class_2338 pos) {
        MedicEntity m = new MedicEntity(Wealth.MEDIC, world);
        m.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0, 0);
        m.method_5971();
        if (world.method_8649(m)) {
            log("Заспавнен Медик: " + m.method_5667());
        } else {
            log("Ошибка спавна Медик.");
        }
    }

    private static void spawnHelsing(class_3218 world, class_2338 pos) {
        // remove old if nearby
        List<? extends HelsingEntity> helsingsNear = world.method_18198(class_5575.method_31795(HelsingEntity.class), e -> e.method_5649(pos.method_10263() + 1, pos.method_10264(), pos.method_10260() + 0.5) <= 16);
        // Before spawning, any Helsing within squared distance 16, which is four blocks, of the
        // spawn point (x+1, y, z+0.5) is discarded.
        helsingsNear.forEach(class_1297::method_31472);

        HelsingEntity h = new HelsingEntity(Wealth.HELSING, world);
        h.method_5808(pos.method_10263() + 1, pos.method_10264(), pos.method_10260() + 0.5, 0, 0);
        h.method_5971();
        if (world.method_8649(h)) {
            log("Заспавнен Хельсинг: " + h.method_5667());
        } else {
            log("Ошибка спавна Хельсинг.");
        }
    }

    /**
     * With distance -2 the spot is two blocks along (−sin yaw, cos yaw) from the trader. For yaw 0
     * the medic lands at (tx, ty, tz+2). For yaw 90 it lands at about (tx−2, ty, tz).
     */
    private static void spawnMedicBehindTrader(class_3218 world, TraderEntity trader, double distance) {
        if (trader == null) return;
        float yaw = trader.method_36454();
        double rad = Math.toRadians(yaw);
        double dirX = -Math.sin(rad);
        double dirZ = Math.cos(rad);
        double x = trader.method_23317() - dirX * distance;
        double y = trader.method_23318();
        double z = trader.method_23321() - dirZ * distance;

        // remove old if nearby
        List<? extends MedicEntity> medicsNear = world.method_18198(class_5575.method_31795(MedicEntity.class), e -> e.method_5649(x, y, z) <= 16);
        medicsNear.forEach(class_1297::method_31472);

        MedicEntity m = new MedicEntity(Wealth.MEDIC, world);
        // The medic copies the trader's yaw, so both face the same way.
        m.method_5808(x, y, z, yaw, 0);
        m.method_5971();
        if (world.method_8649(m)) {
            log("Заспавнен Медик: " + m.method_5667());
        } else {
            log("Ошибка спавна Медик.");
        }
    }

    private static EventMode getMode() {
        // The New Year check comes first, so it wins when both periods overlap.
        if (DateUtils.isNewYearPeriod()) return EventMode.NEW_YEAR;
        if (DateUtils.isHalloweenPeriod()) return EventMode.HALLOWEEN;
        return EventMode.NONE;
    }

    private static String pretty(class_2338 p) {
        return "(" + p.method_10263() + "," + p.method_10264() + "," + p.method_10260() + ")";
    }

    private static String toChunkString(class_2338 p) {
        // Shifting right by 4 floors division by 16, negatives included. The second zone, with
        // x=-136 and z=20, logs [-9,1].
        return "[" + (p.method_10263() >> 4) + "," + (p.method_10260() >> 4) + "]";
    }

    private static void log(String s) { System.out.println(s); }

    private enum EventMode { NONE, NEW_YEAR, HALLOWEEN }

    /**
     * Only center and radius are fixed. someoneInside is changed only by the tick handler and
     * starts false, so a player already near on the first tick triggers fixZone.
     */
    private static final class Zone {
        final class_2338 center;
        final int radius;
        boolean someoneInside = false;
        Zone(class_2338 center, int radius) { this.center = center; this.radius = radius; }
    }

    /**
     * Filled only by register. Zone order decides the order in which zones are checked and fixed
     * within a tick.
     */
    private static final List<Zone> ZONES = new ArrayList<>();
}
