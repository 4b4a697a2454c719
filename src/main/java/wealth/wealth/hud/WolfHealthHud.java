/*
 * Draws a top-left HUD panel for the player's nearest tamed big wolf: a 32-pixel portrait, a level
 * line above it and HP, hunger and experience lines below. The wolf comes from getPlayerWolf,
 * which keeps a cached wolf while it stays valid and within 96 blocks and otherwise scans a box
 * around the player. Each frame compares health with the previous sample to switch the portrait to
 * a hurt or heal state for one second. reset clears the cache and the sample when no wolf is
 * found.
 */
package wealth.wealth.hud;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import wealth.wealth.pets.BigWolfPet;

public class WolfHealthHud implements HudRenderCallback {
    private static final class_2960 WOLF_IDLE = class_2960.method_60655("wealth", "textures/gui/bigwolf_idle.png");
    private static final class_2960 WOLF_HURT = class_2960.method_60655("wealth", "textures/gui/bigwolf_idle.png");
    private static final class_2960 WOLF_HEAL = class_2960.method_60655("wealth", "textures/gui/bigwolf_idle.png");
    private static final class_2960 WOLF_FALL = class_2960.method_60655("wealth", "textures/gui/bigwolf_idle.png");

    private enum State { IDLE, HURT, HEAL, FALL }

    /**
     * -1 means no sample, set by reset and whenever a different wolf is picked, so switching
     * wolves does not read as damage.
     */
    private float lastHealth = -1;
    private long stateStartMs = 0;
    private State state = State.IDLE;

    private BigWolfPet cachedWolf = null;

    private static final int X = 10;
    private static final int Y = 10;

    @Override
    public void onHudRender(class_332 ctx, class_9779 tickCounter) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        BigWolfPet wolf = getPlayerWolf(mc);
        if (wolf == null || wolf.method_31481()) {
            reset();
            return;
        }

        int curExp = wolf.getExp();
        int need = wolf.getExpToNextLevel();
        // A need of zero or less means max level; otherwise e.g. 45 of 120 shows 37%, since the
        // int cast cuts 37.5 toward zero.
        String expStr = need <= 0 ? "EXP: MAX" : ("EXP: " + curExp + "/" + need + " (" + (int)(100f * curExp / need) + "%)");

        // 34 below the portrait's top leaves a two-pixel gap under the 32-pixel image.
        int textY = Y + 34; // под иконкой
        ctx.method_51433(mc.field_1772, "HP: " + Math.round(wolf.method_6032()) + "/" + Math.round(wolf.method_6063()), X, textY, 0xFFFFFF, true);
        // Hunger keeps one decimal while its cap is rounded to a whole number.
        ctx.method_51433(mc.field_1772, "Голод: " + String.format("%.1f", wolf.getHunger()) + "/" + Math.round(wolf.getHungerCap()), X, textY + 10, 0xFFFFFF, true);
        ctx.method_51433(mc.field_1772, expStr, X, textY + 20, 0xFFFFFF, true);

        float hp = wolf.method_6032();
        if (lastHealth >= 0) {
            // Only drops or rises of more than 0.5 health switch the portrait, and the new state
            // lasts one second of wall-clock time.
            if (hp < lastHealth - 0.5f) switchState(State.HURT);
            else if (hp > lastHealth + 0.5f) switchState(State.HEAL);
        }
        lastHealth = hp;

        if (state != State.IDLE && System.currentTimeMillis() - stateStartMs > 1000) {
            switchState(State.IDLE);
        }

        class_2960 tex = switch (state) {
            case HURT -> WOLF_HURT;
            case HEAL -> WOLF_HEAL;
            case FALL -> WOLF_FALL;
            default -> WOLF_IDLE;
        };

        // Рисуем аватар
        try {
            ctx.method_25290(tex, X, Y, 0, 0, 32, 32, 32, 32);
        } catch (Throwable ignore) {
            ctx.method_25294(X, Y, X + 32, Y + 32, 0x88FF0000); // запасной красный прямоугольник на случай отсутствия текстуры
        }

        // Уровень
        int lvl = wolf.getLevel();
        // Level text is drawn at y 0, in the space above the portrait, which starts at y 10.
        ctx.method_51433(mc.field_1772, lvl + " lvl", X, 0, 0xFFFFFF, true);
    }

    private void switchState(State s) {
        this.state = s;
        this.stateStartMs = System.currentTimeMillis();
    }

    /**
     * Clearing cachedWolf makes the next frame scan the world again.
     */
    private void reset() {
        cachedWolf = null;
        lastHealth = -1;
        state = State.IDLE;
    }

    /** Кэшируем ближайшего волка-владельца. */
    private BigWolfPet getPlayerWolf(class_310 mc) {
        // освежаем кэш при выходе за радиус/нет актуального UUID
        if (cachedWolf != null && !cachedWolf.method_31481() && cachedWolf.method_5805()
                && cachedWolf.method_37908() == mc.field_1687
                && mc.field_1724 != null
                && mc.field_1724.method_5858(cachedWolf) <= 96 * 96 // радиус кэша
                && cachedWolf.method_6181() && cachedWolf.method_6139() != null
                && cachedWolf.method_6139().equals(mc.field_1724.method_5667())) {
            // A cache hit needs the wolf alive, in the current world, within 96 blocks (compared
            // squared, 9216) and still tamed by this player.
            return cachedWolf;
        }

        // ищем в радиусе
        List<BigWolfPet> wolves = mc.field_1687.method_8390(
                BigWolfPet.class,
                mc.field_1724.method_5829().method_1014(96.0),
                e -> e.method_6181() && e.method_6139() != null && e.method_6139().equals(mc.field_1724.method_5667())
        );
        // The search box reaches 96 blocks along each axis, so a wolf near its corners can be
        // found yet fail the 96-block cache check. That wolf is then searched for again every
        // frame, but its health sample is kept.
        if (wolves.isEmpty()) return null;

        // берём ближайшего
        BigWolfPet nearest = wolves.get(0);
        // Linear scan for the smallest squared distance; on ties the earlier list entry stays.
        double best = mc.field_1724.method_5858(nearest);
        for (int i = 1; i < wolves.size(); i++) {
            BigWolfPet w = wolves.get(i);
            double d = mc.field_1724.method_5858(w);
            if (d < best) { best = d; nearest = w; }
        }
        if (nearest != cachedWolf) lastHealth = -1; // чтобы корректно определить первый удар
        // Storing the pick lets later frames take the cache path and skip the box scan.
        cachedWolf = nearest;
        return nearest;
    }
}
