package wealth.wealth.utils.claim;

import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

/**
 * Пофлаговые настройки для КАЖДОГО ЧАНКА (по умолчанию взрывы/огонь — РАЗРЕШЕНЫ).
 * Если у чанка в ClaimFlagsState поля нет (бит «инициализировано» не выставлен),
 * мы отдаём DEFAULT_BITS (ALLOW_EXPLOSIONS | ALLOW_FIRE | DISABLE_SPAWN_GUARDS).
 */
public final class ClaimFlagsService {
    /** По умолчанию: взрывы и огонь разрешены, защитники отключены. */
    private static final int DEFAULT_BITS = wealth.wealth.utils.claim.ClaimFlag.ALLOW_EXPLOSIONS | wealth.wealth.utils.claim.ClaimFlag.ALLOW_FIRE | wealth.wealth.utils.claim.ClaimFlag.DISABLE_SPAWN_GUARDS;
    /** Бит «инициализировано» в сохранённом значении */
    private static final int INIT = 0x80000000;

    private ClaimFlagsService() {}

    /** Есть ли клейм в этой позиции. */
    public static boolean isInsideClaim(class_3218 w, class_2338 pos) {
        return ClaimsState.get(w).getAt(w, pos) != null;
    }

    /**
     * An unwritten chunk yields DEFAULT_BITS. A written chunk yields its stored value with INIT
     * stripped.
     */
    private static int effectiveBits(class_3218 w, class_1923 ch) {
        int raw = ClaimFlagsState.get(w).get(w.method_27983(), ch);
        if ((raw & INIT) == 0) return DEFAULT_BITS; // дефолт: взрывы и огонь РАЗРЕШЕНЫ
        return raw & 0x7FFFFFFF;
    }

    /** РАЗРЕШЕНЫ ли взрывы в чанке данной позиции (если не внутри клейма — true). */
    public static boolean explosionsAllowedAt(class_3218 w, class_2338 pos) {
        if (!isInsideClaim(w, pos)) return true; // вне клейма — не вмешиваемся
        return ClaimFlag.has(effectiveBits(w, new class_1923(pos)), ClaimFlag.ALLOW_EXPLOSIONS);
    }

    /** РАЗРЕШЁН ли огонь в чанке данной позиции (если не внутри клейма — true). */
    public static boolean fireAllowedAt(class_3218 w, class_2338 pos) {
        if (!isInsideClaim(w, pos)) return true; // вне клейма — не вмешиваемся
        return ClaimFlag.has(effectiveBits(w, new class_1923(pos)), ClaimFlag.ALLOW_FIRE);
    }

    /** Отключены ли защитники в чанке данной позиции (если не внутри клейма — true). */
    public static boolean spawnGuardsDisabledAt(class_3218 w, class_2338 pos) {
        if (!isInsideClaim(w, pos)) return true; // вне клейма — защитники всегда отключены
        return ClaimFlag.has(effectiveBits(w, new class_1923(pos)), ClaimFlag.DISABLE_SPAWN_GUARDS);
    }

    /** Включено ли «Не топтать грядки». */
    public static boolean farmlandProtectedAt(class_3218 w, class_2338 pos) {
        // Unlike the other checks, this one returns false outside a claim.
        if (!isInsideClaim(w, pos)) return false;
        return ClaimFlag.has(effectiveBits(w, new class_1923(pos)), ClaimFlag.PROTECT_FARMLAND);
    }

    /** Установить флаг для конкретного чанка (ставит бит INIT). */
    public static void setFlagForChunk(class_3218 w, class_1923 ch, int flag, boolean on) {
        int bits = ClaimFlagsState.get(w).get(w.method_27983(), ch);
        // The first write starts from the defaults, so changing one flag leaves the others at
        // their default values instead of cleared.
        if ((bits & INIT) == 0) bits = INIT | DEFAULT_BITS;
        bits = ClaimFlag.set(bits, flag, on);
        ClaimFlagsState.get(w).set(w.method_27983(), ch, bits);
    }

    /** Установить флаг для ВСЕХ чанков одного владельца в измерении данного мира. */
    public static int setFlagForOwner(class_3218 w, UUID owner, int flag, boolean on) {
        var st = ClaimsState.get(w);
        int changed = 0;
        // Claim keys have the form "dimension|packedChunk". Keys with no bar or a leading bar,
        // other dimensions, and unparsable numbers are skipped silently.
        for (Map.Entry<String, Claim> e : st.all().entrySet()) {
            var c = e.getValue();
            if (c == null || !owner.equals(c.owner)) continue;
            String key = e.getKey();
            int bar = key.indexOf('|');
            if (bar <= 0) continue;
            String dimId = key.substring(0, bar);
            if (!w.method_27983().method_29177().toString().equals(dimId)) continue;
            try {
                long packed = Long.parseLong(key.substring(bar + 1));
                class_1923 ch = new class_1923(packed);
                setFlagForChunk(w, ch, flag, on);
                changed++;
            } catch (Exception ignored) {}
        }
        // Counts every chunk written, including chunks already in the requested state.
        return changed;
    }

    /** Краткое человекочитаемое описание флагов (учитывает дефолты). */
    public static String flagsPrettyEffective(class_3218 w, class_2338 pos) {
        // There is no claim check here, so outside a claim this reports the defaults.
        int bits = effectiveBits(w, new class_1923(pos));
        String e = ClaimFlag.has(bits, ClaimFlag.ALLOW_EXPLOSIONS) ? "ВЗРЫВЫ=ВКЛЮЧЕНЫ" : "ВЗРЫВЫ=ОТКЛЮЧЕНЫ";
        String f = ClaimFlag.has(bits, ClaimFlag.ALLOW_FIRE) ? "ОГОНЬ=ВКЛЮЧЁН" : "ОГОНЬ=ОТКЛЮЧЁН";
        String s = ClaimFlag.has(bits, ClaimFlag.DISABLE_SPAWN_GUARDS) ? "ВРАЖДЕБНЫЕ МОБЫ=ОТКЛЮЧЕНЫ" : "ВРАЖДЕБНЫЕ МОБЫ=ВКЛЮЧЕНЫ";
        String farm = ClaimFlag.has(bits, ClaimFlag.PROTECT_FARMLAND) ? "ГРЯДКИ=НЕ ТОПТАТЬ" : "ГРЯДКИ=ТОПТАТЬ";
        return e + " | " + f + " | " + s + " | " + farm;
    }
}
