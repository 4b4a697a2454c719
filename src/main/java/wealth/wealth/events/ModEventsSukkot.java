/*
 * Lets players light a 12x12 wooden hut with an emerald during the Sukkot period, saves the lit
 * huts per world, and on every world tick applies effects, music and crop growth to players inside
 * them. A right-click with an empty main hand on an emerald block searches for a valid hut around
 * it, removes the emerald and records the hut's base corner. isValidSukkah is the shape check
 * shared by activation, block breaking and the tick. The tick first drops huts that have stayed
 * invalid for 40 ticks with nobody inside. It then rebuilds who is inside, sends music start or
 * stop packets on changes, and once a second grows crops near occupied huts. Strike counts, the
 * inside set and the second counter are kept per world key in memory only.
 */
package wealth.wealth.events;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2397;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2770;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_4284;
import net.minecraft.class_5321;
import net.minecraft.class_7225;

import wealth.wealth.Wealth;
import wealth.wealth.utils.DateUtils;
import wealth.wealth.utils.SukkahMusicS2CPacketPayload;

public class ModEventsSukkot {
    // Геометрия шалаша 12x12
    private static final int STRUCTURE_WIDTH = 12;
    /**
     * Walls are local y 0..2 and the roof is y 3; isPlayerInsideSukkah uses WALL_HEIGHT for its
     * vertical range, so a player standing on the roof counts as outside.
     */
    private static final int WALL_HEIGHT = 3;   // 3 высоты стен (y=0..2)
    private static final int ROOF_Y = 3;        // крыша на y=3
    private static final int STRUCTURE_HEIGHT = 4; // 4 высоты по Y итого
    private static final int GATE_W = 2;        // двери 2 блока ширины
    private static final int GATE_H = 2;        // двери 2 блока высоты
    /**
     * On a 12-wide wall (0..11) the gate takes columns 5 and 6, leaving columns 0..4 and 7..11 as
     * corner and plank cells on either side.
     */
    private static final int GATE_START = 5;    // для 12-ширины центр: [5..6]
    private static final int GATE_END = 6;      // inclusive

    // Анти-фейк: копим "страйки" для активных шалашей, ставших невалидными
    private static final int BREAK_STRIKES_REQUIRED = 40; // 40 тиков -> ~2 c
    /**
     * A base gains one strike per tick it fails isValidSukkah, and loses its entry once it
     * validates again or is removed.
     */
    private static final Map<class_5321<class_1937>, Map<class_2338, Integer>> invalidStrikes = new HashMap<>();

    /**
     * Creates the map for this world's key on first use, so callers can change the result
     * directly.
     */
    private static Map<class_2338, Integer> getInvalidMap(class_3218 world) {
        return invalidStrikes.computeIfAbsent(world.method_27983(), k -> new HashMap<>());
    }

    // По каждому миру: набор тех, кто внутри какого-либо активного шалаша
    private static final Map<class_5321<class_1937>, Set<UUID>> playersInsideAny = new HashMap<>();

    // Каунтер 1 сек на тик мира
    private static final Map<class_5321<class_1937>, Integer> secTick = new HashMap<>();

    /**
     * Saved per-world state holding the base corners of lit huts, one long per hut: method_10063
     * packs a position on write and class_2338.method_10092 unpacks it on read.
     */
    private static class SukkahState extends class_18 {
        final Set<class_2338> active = new HashSet<>();

        @Override
        public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
            // Бинарное хранение через NBT
            long[] data = new long[active.size()];
            int i = 0;
            for (class_2338 pos : active) {
                data[i++] = pos.method_10063();
            }
            // Stored under ActiveLongs, the same key readNbt reads back.
            nbt.method_10564("ActiveLongs", data);
            return nbt;
        }

        static SukkahState readNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
            SukkahState st = new SukkahState();
            long[] data = nbt.method_10565("ActiveLongs");
            for (long packed : data) {
                st.active.add(class_2338.method_10092(packed));
            }
            return st;
        }
    }

    /**
     * Pairs the no-argument constructor with readNbt for getState.
     */
    private static final class_18.class_8645<SukkahState> SUKKAH_STATE_TYPE =
            new class_18.class_8645<>(SukkahState::new, SukkahState::readNbt, class_4284.field_19212);

    /**
     * Looks the state up under the id wealth_sukkot in this world's own storage, so each world
     * keeps a separate set of lit huts.
     */
    private static SukkahState getState(class_3218 world) {
        // Хранилище текущего мира
        return world.method_17983().method_17924(SUKKAH_STATE_TYPE, "wealth_sukkot");
    }

    // Вспомогалки постоянного набора активных шалашей
    private static boolean persistAdd(class_3218 world, class_2338 base) {
        // The set changes only when the base is new, and only then is method_80 called; a repeat
        // add returns false and does nothing else.
        boolean added = getState(world).active.add(base.method_10062());
        if (added) getState(world).method_80();
        return added;
    }
    private static boolean persistRemove(class_3218 world, class_2338 base) {
        boolean removed = getState(world).active.remove(base);
        if (removed) getState(world).method_80();
        return removed;
    }
    /**
     * Used after callers change the active set directly (removeIf, iterator removal), since those
     * paths bypass persistAdd.
     */
    private static void persistTouch(class_3218 world) {
        getState(world).method_80();
    }
    /**
     * Returns the state's own field, so removals made through it must be followed by persistTouch.
     */
    private static Set<class_2338> getActiveSet(class_3218 world) {
        return getState(world).active;
    }

    // Внутренняя коллекция "кто внутри"
    private static Set<UUID> getInsideSet(class_3218 world) {
        // Holds the previous tick's occupants and is used to detect who entered or left.
        return playersInsideAny.computeIfAbsent(world.method_27983(), k -> new HashSet<>());
    }

    // per-world секундомер для бустов
    private static boolean tickSecond(class_3218 world) {
        // Example: calls 1..19 store 1..19 and return false, and the 20th call stores 0 and
        // returns true, so boosts run once per 20 ticks of that world.
        int ticks = secTick.getOrDefault(world.method_27983(), 0) + 1;
        boolean oneSec = ticks >= 20;
        secTick.put(world.method_27983(), oneSec ? 0 : ticks);
        return oneSec;
    }

    // Семейства материалов стен/крыши
    private enum Family {
        /**
         * Each family lists planks, a corner block and leaves in that order; fromLeaves maps roof
         * leaves back to a family.
         */
        OAK(class_2246.field_10161, class_2246.field_10126, class_2246.field_10503),
        SPRUCE(class_2246.field_9975, class_2246.field_10155, class_2246.field_9988),
        BIRCH(class_2246.field_10148, class_2246.field_10307, class_2246.field_10539);

        final class_2248 PLANKS, WOOD, LEAVES;
        Family(class_2248 planks, class_2248 wood, class_2248 leaves) {
            this.PLANKS = planks; this.WOOD = wood; this.LEAVES = leaves;
        }

        /**
         * Returns null for any other block, which detectFamily treats as no roof found at that
         * sample point.
         */
        static Family fromLeaves(class_2248 b) {
            if (b == class_2246.field_10503)   return OAK;
            if (b == class_2246.field_9988) return SPRUCE;
            if (b == class_2246.field_10539)  return BIRCH;
            return null;
        }
    }

    /**
     * Each call adds another copy of all three listeners, so it belongs in one-time setup.
     */
    public static void registerEvents() {
        // ПКМ пустой рукой по изумрудному блоку внутри шалаша — активация
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
            // The client side, a date outside the period, the off hand, a non-empty hand and a
            // non-emerald target each return field_5811 without touching the world.
            if (world.field_9236) return class_1269.field_5811;
            if (!DateUtils.isSukkotPeriod()) return class_1269.field_5811;
            if (hand != class_1268.field_5808) return class_1269.field_5811;
            if (!player.method_5998(hand).method_7960()) return class_1269.field_5811;

            class_2338 emerald = hit.method_17777();
            if (!world.method_8320(emerald).method_27852(class_2246.field_10234)) return class_1269.field_5811;

            // Ищем БАЗУ шалаша (12x12) так, чтобы изумруд был внутри периметра
            class_2338 foundBase = null;
            // Bases are scanned at the emerald's own y with x and z 1..10 below the emerald's, so
            // the emerald must sit on the bottom wall layer inside the perimeter. Example: an
            // emerald at (100, 64, 200) tries bases x 90..99, z 190..199, y 64; the first valid
            // one wins, after up to 100 full validations.
            for (int bx = emerald.method_10263() - (STRUCTURE_WIDTH - 2); bx <= emerald.method_10263() - 1; bx++) {
                for (int bz = emerald.method_10260() - (STRUCTURE_WIDTH - 2); bz <= emerald.method_10260() - 1; bz++) {
                    class_2338 base = new class_2338(bx, emerald.method_10264(), bz);
                    if (isValidSukkah(world, base) && isInsideInnerArea(emerald, base)) {
                        foundBase = base.method_10062();
                        break;
                    }
                }
                if (foundBase != null) break;
            }

            if (foundBase != null) {
                class_3218 sWorld = (class_3218) world;

                // An already-lit hut returns before the emerald is removed, so the emerald stays
                // in place.
                if (getActiveSet(sWorld).contains(foundBase)) {
                    // Уже активен — не зажигаем второй раз
                    return class_1269.field_5814;
                }

                // Сжигая изумруд — разжигаем шалаш
                world.method_22352(emerald, false);

                // Фиксируем "шалаш зажжён" (валидный, с изумрудом внутри периметра)
                persistAdd(sWorld, foundBase);
                return class_1269.field_5812;
            }

            return class_1269.field_5811;
        });

        // При разрушении любого блока: чистим persistent, если шалаш стал невалидным
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, be) -> {
            if (world.field_9236) return;
            class_3218 sw = (class_3218) world;

            // Unlike the tick's strike system, a player break removes every invalid lit hut in the
            // world at once, not only one near pos, with no 40-tick grace and regardless of who is
            // inside. This runs outside the Sukkot period too.
            boolean removedAny = getActiveSet(sw).removeIf(base -> !isValidSukkah(world, base));
            if (removedAny) {
                persistTouch(sw);
                // Стоп музыки всем, кто реально выйдет; если кто-то всё еще в другом шалаше — музыка сама не остановится,
                // потому что пересоберём inside на следующем тике.
                for (class_3222 p : sw.method_18456()) {
                    // Players still inside some other lit hut get no stop packet here.
                    if (!isInsideAnyActive(sw, p)) stopMusic(p);
                }
                // Emptying the set makes the next tick treat everyone still inside as newly
                // entered, so they get a start packet again.
                getInsideSet(sw).clear();
            }
        });

        // Тик мира: музыка по ПРИНАДЛЕЖНОСТИ, эффекты только во время Суккота
        ServerTickEvents.START_WORLD_TICK.register(sWorld -> {
            boolean sukkot = DateUtils.isSukkotPeriod();

            // Outside the period, music stops for last tick's occupants and the inside set becomes
            // an immutable empty set. Strikes and crop boosts are skipped, and the saved active
            // set is left as it is.
            if (!sukkot) {
                // Симметричный выход: всем — стоп
                for (UUID u : getInsideSet(sWorld)) {
                    class_3222 sp = sWorld.method_8503().method_3760().method_14602(u);
                    if (sp != null) stopMusic(sp);
                }
                playersInsideAny.put(sWorld.method_27983(), Collections.emptySet());
                return;
            }

            // --- 1) АНТИ-ФЕЙК: удаляем долго невалидные шалаши, если внутри никого нет ---
            Set<class_2338> act = getActiveSet(sWorld);
            Map<class_2338, Integer> strikes = getInvalidMap(sWorld);
            boolean changed = false;
            Iterator<class_2338> it = act.iterator();
            // Removing through the iterator drops bases while walking the live active set without
            // a concurrent modification error.
            while (it.hasNext()) {
                class_2338 base = it.next();
                boolean valid = isValidSukkah(sWorld, base);
                if (valid) {
                    strikes.remove(base);
                } else {
                    // Example: a hut broken at tick 0 reaches 40 strikes on its 40th invalid tick;
                    // if someone is still inside, strikes keep rising and removal comes on the
                    // first tick the hut is empty. A repair before that clears the count.
                    int strikeCount = strikes.getOrDefault(base, 0) + 1;
                    strikes.put(base, strikeCount);
                    boolean nobodyInside = countPlayersInside(sWorld, base) == 0;
                    if (strikeCount >= BREAK_STRIKES_REQUIRED && nobodyInside) {
                        it.remove();
                        strikes.remove(base);
                        changed = true;
                    }
                }
            }
            // One method_80 call covers all removals of this tick.
            if (changed) persistTouch(sWorld);

            // --- 2) МУЗЫКА + ЭФФЕКТЫ ---
            Set<UUID> nowInside = new HashSet<>();

            // 2.1 Эффекты внутри активных шалашей
            if (sukkot) {
                // Only this world's players are checked, and only against this world's lit huts.
                for (class_3222 p : sWorld.method_18456()) {
                    boolean inside = isInsideAnyActive(sWorld, p);
                    if (inside) {
                        nowInside.add(p.method_5667());
                        // Регенерация и насыщение — пока не выйдет
                        // Regeneration I heals when its duration is a multiple of 50, so it gets 50
                        // ticks and is renewed only once it has run out.
                        if (!p.method_6059(class_1294.field_5924)) p.method_6092(new class_1293(class_1294.field_5924, 50, 0, true, false, true));
                        // This effect is re-applied every tick for 20 ticks, so it lapses about a
                        // second after the player leaves.
                        p.method_6092(new class_1293(class_1294.field_5922, 20, 0, true, false, true));
                    }
                }
            }

            // 2.2 Музыка включаем им
            for (UUID u : nowInside) {
                if (!getInsideSet(sWorld).contains(u)) {
                    class_3222 sp = sWorld.method_8503().method_3760().method_14602(u);
                    if (sp != null) playMusic(sp);
                }
            }

            // 2.3 Музыка выключаем тем, кто вышел
            for (UUID u : getInsideSet(sWorld)) {
                // Leavers who are no longer online resolve to null and get no packet.
                if (!nowInside.contains(u)) {
                    class_3222 sp = sWorld.method_8503().method_3760().method_14602(u);
                    if (sp != null) stopMusic(sp);
                }
            }

            // Replacing the set only after both comparisons is what makes entry and exit detection
            // work; replacing it earlier would send no packets.
            playersInsideAny.put(sWorld.method_27983(), nowInside);

            // --- 3) табл. бустов (каждую секунду) ---
            if (!tickSecond(sWorld) || !sukkot) return;
            for (class_2338 base : getActiveSet(sWorld)) {
                // Example: 2 players inside give chance 0.15, so each growable crop in range has a
                // 0.15 chance per second of gaining one age step. 4 or more give 0.5, and an empty
                // hut is skipped. A player inside overlapping huts boosts each of them.
                int inside = countPlayersInside(sWorld, base);
                float chance = inside >= 4 ? 0.5f : inside == 3 ? 0.2f : inside == 2 ? 0.15f : inside == 1 ? 0.1f : 0.0f;
                if (chance > 0) boostCrops(sWorld, base, chance);
            }
        });
    }

    // -------------------- Music helpers --------------------
    /** Включаем нашу музыку на клиенте игрока. */
    private static void playMusic(class_3222 player) {
        ServerPlayNetworking.send(player, new SukkahMusicS2CPacketPayload(true));
    }

    /** Выключаем нашу музыку и явно останавливаем звук SUKKOT_AMBIENT у игрока. */
    private static void stopMusic(class_3222 player) {
        // Besides the false packet, a class_2770 packet for the SUKKOT_AMBIENT sound id goes
        // straight through the player's connection; this is skipped when the connection or the
        // sound is null.
        ServerPlayNetworking.send(player, new SukkahMusicS2CPacketPayload(false));

        final class_3244 h = player.field_13987;
        if (h != null && Wealth.SUKKOT_AMBIENT != null) {
            h.method_14364(new class_2770(Wealth.SUKKOT_AMBIENT.method_14833(), null));
        }
    }

    // -------------------- Utils --------------------
    private static void boostCrops(class_3218 world, class_2338 base) {
        boostCrops(world, base, 0.1f);
    }

    /**
     * Scans 16 blocks beyond the hut on every side in x and z, over the four layers from floor to
     * roof. Example: base x 0 gives x -16..27, 44 columns, so 44 x 44 x 4 = 7744 positions per lit
     * hut per second; crops below the floor or above the roof layer never grow.
     */
    private static void boostCrops(class_3218 world, class_2338 base, float chance) {
        int minX = base.method_10263() - 16;
        int maxX = base.method_10263() + STRUCTURE_WIDTH - 1 + 16;
        int minZ = base.method_10260() - 16;
        int maxZ = base.method_10260() + STRUCTURE_WIDTH - 1 + 16;
        int minY = base.method_10264();
        int maxY = base.method_10264() + ROOF_Y;
        for (int x = minX; x <= maxX; x++) for (int z = minZ; z <= maxZ; z++) for (int y = minY; y <= maxY; y++) {
            class_2338 pos = new class_2338(x, y, z);
            class_2680 state = world.method_8320(pos);
            if (state.method_26204() instanceof class_2302 crop) {
                int age = crop.method_9829(state);
                // Each crop rolls separately. A crop already at method_9827 is skipped, so age
                // never passes that value and rises by at most one step per call.
                if (age < crop.method_9827() && world.field_9229.method_43057() < chance) {
                    world.method_8652(pos, crop.method_9828(age + 1), 2);
                }
            }
        }
    }

    /**
     * Corners accept this block as well as the family's WOOD. Being a switch expression with no
     * default, it fails to compile if a Family constant is added without a case here.
     */
    private static class_2248 getLogForFamily(Family fam) {
        return switch (fam) {
            case OAK -> class_2246.field_10431;
            case SPRUCE -> class_2246.field_10037;
            case BIRCH -> class_2246.field_10511;
        };
    }

    // -------------------- Spawner --------------------
    /**
     * Генератор шалаша 12x12: стены из досок семейства, углы из древесины,
     * "ворота" = воздух на (5..6, y=0..1) у выбранной стороны, крыша из листвы семейства.
     */
    public static void spawnSukkah12(class_3218 world, class_2338 basePos, class_2350 gateSide, String familyName) {
        // Matching uses toLowerCase with the default locale; any unrecognised name builds oak.
        Family family = switch (familyName.toLowerCase()) {
            case "spruce", "ель", "el", "spr" -> Family.SPRUCE;
            case "birch", "берёза", "береза", "bir" -> Family.BIRCH;
            default -> Family.OAK;
        };

        spawnSukkah12(world, basePos, gateSide, family);
    }

    /**
     * Builds in three passes: it clears the 10x10 interior on the wall layers, writes the
     * perimeter with corner blocks, plank walls and air gate cells, then covers all 144 cells of
     * local y 3 with leaves. Only the four horizontal gate sides produce a hut that isValidSukkah
     * accepts; any other side cuts no gate and fails the one-gate check.
     */
    public static void spawnSukkah12(class_3218 world, class_2338 basePos, class_2350 gateSide, Family fam) {
        // Полости воздуха (y=0..2, внутренняя 10x10)
        for (int y = 0; y < WALL_HEIGHT; y++) {
            for (int x = 1; x < STRUCTURE_WIDTH - 1; x++) {
                for (int z = 1; z < STRUCTURE_WIDTH - 1; z++) {
                    world.method_8652(basePos.method_10069(x, y, z), class_2246.field_10124.method_9564(), 3);
                }
            }
        }
        // Периметр
        for (int y = 0; y < WALL_HEIGHT; y++) {
            for (int x = 0; x < STRUCTURE_WIDTH; x++) {
                for (int z = 0; z < STRUCTURE_WIDTH; z++) {
                    boolean perim = (x == 0 || x == STRUCTURE_WIDTH - 1 || z == 0 || z == STRUCTURE_WIDTH - 1);
                    if (!perim) continue;
                    class_2338 pos = basePos.method_10069(x, y, z);
                    if (isCorner(x, z)) {
                        world.method_8652(pos, fam.WOOD.method_9564(), 3);
                    } else if (isGateCell(x, y, z, gateSide)) {
                        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                    } else {
                        world.method_8652(pos, fam.PLANKS.method_9564(), 3);
                    }
                }
            }
        }
        // Крыша
        class_2680 leaves = fam.LEAVES.method_9564()
                .method_11657(class_2397.field_11200, true)
                .method_11657(class_2397.field_11199, 1);
        for (int x = 0; x < STRUCTURE_WIDTH; x++) {
            for (int z = 0; z < STRUCTURE_WIDTH; z++) {
                world.method_8652(basePos.method_10069(x, ROOF_Y, z), leaves, 3);
            }
        }
    }

    // -------------------- Validation --------------------
    private static boolean isCorner(int x, int z) {
        // Only (0,0), (0,11), (11,0) and (11,11) qualify; both the builder and the validators test
        // corners before gate cells.
        boolean left = x == 0, right = x == STRUCTURE_WIDTH - 1;
        boolean front = z == 0, back = z == STRUCTURE_WIDTH - 1;
        return (left || right) && (front || back);
    }

    @SuppressWarnings("deprecation")
    private static boolean isGateCell(int x, int y, int z, class_2350 side) {
        // Only rows 0 and 1 are gate cells; row 2 above the gate stays planks.
        if (y >= GATE_H) return false;
        return switch (side) {
            case field_11043 -> z == 0 && x >= GATE_START && x <= GATE_END;
            case field_11035 -> z == STRUCTURE_WIDTH - 1 && x >= GATE_START && x <= GATE_END;
            case field_11039 -> x == 0 && z >= GATE_START && z <= GATE_END;
            case field_11034 -> x == STRUCTURE_WIDTH - 1 && z >= GATE_START && z <= GATE_END;
            default -> false;
        };
    }

    /**
     * Local offsets 1..10 on x and z, which leaves out the wall ring; y is not checked.
     */
    private static boolean isInsideInnerArea(class_2338 pos, class_2338 base) {
        int lx = pos.method_10263() - base.method_10263();
        int lz = pos.method_10260() - base.method_10260();
        return lx >= 1 && lx <= (STRUCTURE_WIDTH - 2) && lz >= 1 && lz <= (STRUCTURE_WIDTH - 2);
    }

    @SuppressWarnings("deprecation")
    private static boolean isValidSukkah(class_1937 world, class_2338 base) {
        // The family chosen here fixes which planks, corner blocks and leaves every later check
        // demands.
        Family fam = detectFamily(world, base);
        if (fam == null) return false;

        // Крыша: все клетки y=3
        for (int x = 0; x < STRUCTURE_WIDTH; x++) for (int z = 0; z < STRUCTURE_WIDTH; z++) {
            // All 144 roof cells must be that family's leaves; one missing or foreign block
            // invalidates the hut.
            if (!world.method_8320(base.method_10069(x, ROOF_Y, z)).method_27852(fam.LEAVES)) return false;
        }

        // Ровно одна сторона с «дверью»
        int gates = 0; class_2350 gateSide = null;
        // sideHasExactGate checks the whole wall, so a side counts only if it has the 2x2 hole and
        // is otherwise intact; two doors or none give false.
        for (class_2350 side : new class_2350[]{class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034}) {
            if (sideHasExactGate(world, base, side, fam)) { gates++; gateSide = side; }
        }
        if (gates != 1) return false;

        // Стены: древесина или бревно в углах, воздух в двери 2x2, остальное доски
        for (int y = 0; y < WALL_HEIGHT; y++) {
            // This pass also covers the three walls without the gate, so a hut that passes has a
            // correct ring on all four sides.
            for (int x = 0; x < STRUCTURE_WIDTH; x++) {
                for (int z = 0; z < STRUCTURE_WIDTH; z++) {
                    boolean perim = (x == 0 || x == STRUCTURE_WIDTH - 1 || z == 0 || z == STRUCTURE_WIDTH - 1);
                    if (!perim) continue;
                    class_2338 pos = base.method_10069(x, y, z);

                    if (isCorner(x, z)) {
                        if (!world.method_8320(pos).method_27852(fam.WOOD) &&
                                !world.method_8320(pos).method_27852(getLogForFamily(fam))) return false;
                        continue;
                    }
                    if (isGateCell(x, y, z, gateSide)) {
                        if (!world.method_8320(pos).method_26215()) return false;
                        continue;
                    }
                    if (!world.method_8320(pos).method_27852(fam.PLANKS)) return false;
                }
            }
        }
        return true;
    }

    /**
     * Samples 9 roof points at local 0, 6 and 11 on both axes and takes the first known leaves
     * block; a roof that mixes families then fails the full roof check in isValidSukkah.
     */
    private static Family detectFamily(class_1937 world, class_2338 base) {
        int[] pts = {0, STRUCTURE_WIDTH / 2, STRUCTURE_WIDTH - 1};
        for (int x : pts) for (int z : pts) {
            Family f = Family.fromLeaves(world.method_8320(base.method_10069(x, ROOF_Y, z)).method_26204());
            if (f != null) return f;
        }
        return null;
    }

    /** Сторона валидна ТОЛЬКО если дыра — ровно 2x2 центра, и вокруг по контуру стоят доски/воздух как надо. */
    @SuppressWarnings("deprecation")
    private static boolean sideHasExactGate(class_1937 world, class_2338 base, class_2350 side, Family fam) {
        // Walks i 0..11 on layers 0..2. For field_11043 and field_11035, i runs along x at z 0 or
        // 11; for field_11039 and field_11034, it runs along z at x 0 or 11. Any other side
        // returns false.
        for (int y = 0; y < WALL_HEIGHT; y++) {
            for (int i = 0; i < STRUCTURE_WIDTH; i++) {
                class_2338 pos;
                boolean shouldAir;
                boolean corner;
                switch (side) {
                    case field_11043 -> { pos = base.method_10069(i, y, 0); shouldAir = (i >= GATE_START && i <= GATE_END && y < GATE_H); corner = isCorner(i, 0); }
                    case field_11035 -> { pos = base.method_10069(i, y, STRUCTURE_WIDTH - 1); shouldAir = (i >= GATE_START && i <= GATE_END && y < GATE_H); corner = isCorner(i, STRUCTURE_WIDTH - 1); }
                    case field_11039 -> { pos = base.method_10069(0, y, i); shouldAir = (i >= GATE_START && i <= GATE_END && y < GATE_H); corner = isCorner(0, i); }
                    case field_11034 -> { pos = base.method_10069(STRUCTURE_WIDTH - 1, y, i); shouldAir = (i >= GATE_START && i <= GATE_END && y < GATE_H); corner = isCorner(STRUCTURE_WIDTH - 1, i); }
                    default -> { return false; }
                }
                class_2680 state = world.method_8320(pos);
                if (corner) {
                    if (!state.method_27852(fam.WOOD) && !state.method_27852(getLogForFamily(fam))) return false;
                } else if (shouldAir) {
                    if (!state.method_26215()) return false;
                } else {
                    if (!state.method_27852(fam.PLANKS)) return false;
                }
            }
        }
        return true;
    }

    /**
     * Counts every player of this world, so a player inside overlapping huts is counted in each of
     * them.
     */
    private static int countPlayersInside(class_3218 world, class_2338 base) {
        int count = 0;
        for (class_3222 p : world.method_18456()) {
            if (isPlayerInsideSukkah(p, base)) count++;
        }
        return count;
    }

    /**
     * Example with base (0, 64, 0): a player at x 10.5, y 64.0, z 3.2 is inside, but at x 11.5 or
     * y 67.0 is outside. The box includes the wall and gate cells.
     */
    private static boolean isPlayerInsideSukkah(class_3222 p, class_2338 base) {
        double x = p.method_23317(), y = p.method_23318(), z = p.method_23321();
        return x >= base.method_10263() && x <= base.method_10263() + STRUCTURE_WIDTH - 1
                && y >= base.method_10264() && y <= base.method_10264() + WALL_HEIGHT - 1
                && z >= base.method_10260() && z <= base.method_10260() + STRUCTURE_WIDTH - 1;
    }

    /** Находится ли игрок внутри любого активного шалаша этого мира. */
    private static boolean isInsideAnyActive(class_3218 world, class_3222 p) {
        // A linear scan over every lit hut, run for each player on every tick.
        for (class_2338 base : getActiveSet(world)) {
            if (isPlayerInsideSukkah(p, base)) return true;
        }
        return false;
    }
}
