/*
 * Drives a looping menu music playlist on the client using static state only. startMenuLoop plays
 * a first track and sets trackEndTime. tick must be called repeatedly: it stops everything once a
 * world is present, and otherwise plays again after the deadline passes. Seasonal checks on
 * DateUtils take priority over the playlist. playNextTrack draws from a queue that refillQueue
 * rebuilds as a shuffled copy of TRACKS, and stopAll resets every field so a later startMenuLoop
 * begins fresh.
 */
package wealth.wealth.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.Queue;
import java.util.Random;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_5195;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import wealth.wealth.Wealth;

public class MenuMusicController {
    public static final List<class_3414> TRACKS = List.of(Wealth.NIGUN);

    public static final class_3414 NEW_YEAR_TRACK = Wealth.CAROL_OF_THE_BELLS;
    public static final class_3414 HALLOWEEN_TRACK = Wealth.HALLOWEEN_AMBIENT;

    /**
     * Tracks waiting to play; playNextTrack drains one per call, and the queue is refilled only
     * when empty.
     */
    private static final Queue<class_3414> queue = new LinkedList<>();
    private static final Random RANDOM = new Random();

    public static boolean isLoopRunning = false;
    /**
     * Wall-clock deadline in milliseconds from System.currentTimeMillis; 0 is never later than the
     * current time, so any running tick treats it as passed.
     */
    public static long trackEndTime = 0;
    private static class_3414 lastTrack = null;

    public static void startMenuLoop() {
        // Repeated calls while running return here, so the current track and its deadline are
        // kept.
        if (isLoopRunning) return;
        isLoopRunning = true;
        queue.clear();

        // Same client call chain as stopAll, run before the first track is picked.
        class_310.method_1551().method_1538().method_4859();

        if (DateUtils.isNewYearPeriod()) {
            play(NEW_YEAR_TRACK);
            // Deadline is 125,000 ms after now; when it passes, tick checks the season again
            // before choosing what to play.
            trackEndTime = System.currentTimeMillis() + 125_000;
        } else {
            refillQueue();
            playNextTrack();
        }
    }

    public static void stopAll() {
        class_310.method_1551().method_1538().method_4859();
        isLoopRunning = false;
        trackEndTime = 0;
        queue.clear();
        lastTrack = null;
    }

    public static void tick() {
        if (!isLoopRunning) return;
        // Menu music ends once a world is loaded; the title screen starts it again after leaving.
        if (class_310.method_1551().field_1687 != null) {
            stopAll();
            return;
        }

        if (System.currentTimeMillis() >= trackEndTime) {
            if (DateUtils.isNewYearPeriod()) {
                play(NEW_YEAR_TRACK);
                trackEndTime = System.currentTimeMillis() + 125_000;
            }else if (DateUtils.isHalloweenPeriod()) {
                play(HALLOWEEN_TRACK);
                trackEndTime = System.currentTimeMillis() + 107_000;
            }else if (DateUtils.isHalloweenPeriod()) {
                play(NEW_YEAR_TRACK);
                trackEndTime = System.currentTimeMillis() + 80_000;
            }else if (DateUtils.isHalloweenPeriod()) {
                play(NEW_YEAR_TRACK);
                trackEndTime = System.currentTimeMillis() + 80_000;
            } else {
                playNextTrack();
            }
        }
    }

    private static void playNextTrack() {
        // Refilling only when empty keeps one shuffled round in order until every queued track has
        // been polled.
        if (queue.isEmpty()) refillQueue();
        class_3414 next = queue.poll();
        // Recorded so the next refillQueue can take this track out before shuffling and reinsert
        // it.
        lastTrack = next;

        play(next);
        // Every playlist track gets the same 254,000 ms window before tick moves on.
        trackEndTime = System.currentTimeMillis() + 254_000;
    }

    private static void play(class_3414 event) {
        class_2960 id = event.method_14833();
        // Builds a registry key from the event's own id so the entry can be looked up in the
        // registry field_41172.
        class_5321<class_3414> key = class_5321.method_29179(class_7924.field_41225, id);
        Optional<class_6880.class_6883<class_3414>> optionalEntry = class_7923.field_41172.method_40264(key);

        // A missing entry only logs; every caller still sets trackEndTime afterwards, so tick
        // tries again once the interval passes.
        if (optionalEntry.isPresent()) {
            class_5195 music = new class_5195(optionalEntry.get(), 0, Integer.MAX_VALUE, true);

            class_310.method_1551().method_1538().method_4858(music);
            System.out.println("[WEALTH] ✅ Запущен трек: " + id);
        } else {
            System.err.println("[WEALTH] ❌ SoundEvent не найден: " + id);
        }
    }

    private static void refillQueue() {
        List<class_3414> shuffled = new ArrayList<>(TRACKS);
        // Drops the previous track, if any, before shuffling; on the first fill lastTrack is null,
        // and ArrayList.remove(null) finds nothing.
        shuffled.remove(lastTrack);
        Collections.shuffle(shuffled, RANDOM);

        if (lastTrack != null) {
            // Reinserts the previous track at a random index among size + 1 slots. With the
            // single-entry TRACKS, the list is empty after removal, nextInt(1) returns 0, and the
            // queue again holds just that track.
            shuffled.add(RANDOM.nextInt(shuffled.size() + 1), lastTrack);
        }

        queue.addAll(shuffled);
    }
}
