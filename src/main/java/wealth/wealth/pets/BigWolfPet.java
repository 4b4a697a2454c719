/*
 * Implements a levelled companion wolf whose level, experience, hunger and golden flag live in
 * synced tracker keys, while a 9-slot backpack, a cached owner UUID and the summoning stack data
 * live in plain fields. On each server tick it first decides whether to turn back into an item. It
 * then picks a combat target from the owner's attacker or remembered target, regenerates health
 * out of combat and drains hunger. method_5652 and buildSummonItem write the same WolfGolden,
 * WolfLevel, WolfExp, WolfHP, WolfHunger, WolfOwner and WolfSlotN keys, and method_5749 and
 * loadFromSummonTag read them back. Level must be set before hunger because the hunger cap comes
 * from the level, and loaded health waits until the first tick has applied the level's attributes.
 */
package wealth.wealth.pets;

import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1263;
import net.minecraft.class_1265;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1347;
import net.minecraft.class_1350;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1493;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3489;
import net.minecraft.class_3908;
import net.minecraft.class_5134;
import net.minecraft.class_6903;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

import wealth.wealth.hud.bigwolf.BigWolfPetScreenHandler;
import wealth.wealth.item.ModItems;
import wealth.wealth.utils.InventoryGive;
import wealth.wealth.utils.PlayerAttackMemory;
import wealth.wealth.utils.WolfPersistentMemory;

/**
 * «Большой Волк» — питомец с инвентарём на 9 слотов, голодом и прокачкой уровней:
 * - GUI-хэндлер BigWolfPetScreenHandler (9 слотов);
 * - возврат питомца владельцу в виде предмета (в инвентарь, затем в эндер-сундук, иначе на землю);
 * - сохранение/восстановление состояния в NBT сущности и предмета призыва;
 * - опыт за убийство враждебных мобов; реген вне боя по тирам голода.
 */
public class BigWolfPet extends class_1493 implements class_1265 {

    // Если владелец дальше этого (в квадрате) — питомец возвращается в предмет
    private static final double HARD_RECALL_DIST_SQ = 128.0 * 128.0;

    // --- DataTracker keys ---
    private static final class_2940<Boolean> GOLDEN =
            class_2945.method_12791(BigWolfPet.class, class_2943.field_13323);
    /**
     * Current level, kept between 1 and MAX_LEVEL by setLevel; it indexes the HP, attack and
     * experience tables and sets the hunger cap.
     */
    private static final class_2940<Integer> LEVEL =
            class_2945.method_12791(BigWolfPet.class, class_2943.field_13327);
    /**
     * Experience earned within the current level, never negative; checkLevelUpByExp subtracts each
     * level's cost as it levels, so this is not a lifetime total.
     */
    private static final class_2940<Integer> EXP =
            class_2945.method_12791(BigWolfPet.class, class_2943.field_13327);
    // Лимит уровней
    private static final int MAX_LEVEL = 20;

    // HUNGER data tracker (для отображения)
    private static final class_2940<Float> HUNGER =
            class_2945.method_12791(BigWolfPet.class, class_2943.field_13320);
    private static final float MAX_HUNGER = 20.0f;

    // Временное хранение HP из NBT до готовности атрибутов
    private float pendingHealth = Float.NaN;

    // Тюнинг голода
    private static final float HUNGER_DECAY = 0.5f;
    /**
     * Together with HUNGER_DECAY this removes 0.5 hunger every 200 ticks of age, so a full level-1
     * wolf at 50 empties after 100 decays (20000 ticks) if it is never fed.
     */
    private static final int HUNGER_DECAY_TICKS = 200;
    /**
     * Hunger restored per food item, trimmed so the total never passes the level's cap.
     */
    private static final float HUNGER_FEED_GAIN = 4.0f;

    // --- Backpack (9 слотов внутренний контейнер) ---
    private final class_1277 inventory = new class_1277(9);
    /**
     * Copy of the owner UUID set by method_6174 and the loaders; used as a fallback when
     * method_6139 returns null while saving or building the item.
     */
    private java.util.UUID ownerUuid;

    // Флаг первичной выставки статов
    private boolean statsInited = false;

    // Таблицы статов по уровню
    private static final int[] HP_BY_LEVEL =
            {0, 260, 367, 450, 520, 581, 636, 687, 735, 779, 822, 862, 900, 937, 972, 1006, 1039, 1071, 1102, 1132, 1162};

    /**
     * Index 0 is never read, because the level is at least 1.
     */
    private static final int[] ATK_BY_LEVEL = {0, 1, 1, 1, 2, 3, 3, 4, 4, 4, 5, 6, 6, 6, 7, 8, 8, 9, 9, 10, 10};

    /**
     * Entry N is the experience needed to go from level N to N+1; entry 20 is read only by the
     * death penalty, because levelling stops at MAX_LEVEL.
     */
    private static final int[] EXP_REQ_BY_LEVEL = {
            0, 200, 450, 800, 1250, 1800, 2450, 3200, 4050, 5000, 6050, 7200, 8450, 9800, 11250, 12800, 14450, 16200,
            18050, 20000, 22050
    };

    // ===== Combat tracking =====
    private int combatTicks = 0;

    // ===== Сохранение исходного стака =====
    @Nullable private class_2487 summonStackNbt;
    /**
     * Registry id of the summoning item; buildSummonItem uses it when summonStackNbt is absent or
     * fails to parse.
     */
    @Nullable private String summonItemId;

    // ===== РЕГЕН =====
    private float regenAccumulator = 0f;

    // ====== ADMIN HOOKS ======
    public void adminSetLevelAndExp(int newLevel, int newExp) {
        // Level is set before experience, then stats are reapplied so health fills to the new
        // maximum and hunger to the new cap; experience above the level's cost is not turned into
        // levels, because addExp is not called.
        setLevel(newLevel);
        setExp(newExp);
        applyLevelStats();
        method_6033(method_6063());
        setHunger(getHungerCap());
        updateNameplate();
    }

    // ===== Accessors =====
    public boolean isGolden() { return this.field_6011.method_12789(GOLDEN); }
    /**
     * The nameplate is refreshed at once because the title depends on the golden flag.
     */
    public void setGolden(boolean golden) { this.field_6011.method_12778(GOLDEN, golden); updateNameplate(); }

    public float getHunger() { return this.field_6011.method_12789(HUNGER); }
    /**
     * Every hunger write goes through this clamp to 0..cap: at level 10 (cap 59) a value of 75 is
     * stored as 59, and -0.5 is stored as 0.
     */
    public void setHunger(float value) {
        float cap = getMaxHungerCap();
        this.field_6011.method_12778(HUNGER, Math.max(0.0f, Math.min(cap, value)));
    }
    public void addHunger(float delta) { setHunger(getHunger() + delta); }
    /**
     * True only at exactly 0, since setHunger never stores negatives.
     */
    public boolean isHungry() { return getHunger() <= 0.0f; }

    /**
     * Registers this entity as the listener of its backpack, calls method_6173(true, true) and
     * forces standing; owner and stats arrive later from method_5749 or loadFromSummonTag.
     */
    public BigWolfPet(class_1299<? extends BigWolfPet> type, class_1937 world) {
        super(type, world);
        this.inventory.method_5489(this);
        method_5971();
        method_6173(true, true);
        method_6179(false); // если сел на загрузке — отпускаем
    }

    // ===== Без мокрой шерсти и отряхивания =====
    public boolean method_6711() { return false; }
    public float method_6715(float tickDelta, float scale) { return 0.0f; }
    /**
     * Statuses 8 and 56 are swallowed and never reach the parent; every other status is handled
     * normally.
     */
    @Override public void method_5711(byte status) {
        if (status == 8 || status == 56) return;
        super.method_5711(status);
    }

    /**
     * Hunger defaults to 50, which equals the level-1 cap, and level starts at 1 to match
     * setLevel's lower bound.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(GOLDEN, false);
        builder.method_56912(LEVEL, 1);
        builder.method_56912(EXP, 0);
        builder.method_56912(HUNGER, 50.0f);
    }

    // === Helpers for HUD ===
    public int getExpToNextLevel() {
        // Returns the full cost of the current level, not what is left of it; 0 at MAX_LEVEL means
        // there is no further level. For example, level 3 returns 800 whatever the current
        // experience is.
        int lvl = this.getLevel();
        if (lvl >= MAX_LEVEL) return 0;
        return EXP_REQ_BY_LEVEL[lvl];
    }
    public float getHungerCap() { return getMaxHungerCap(); }

    // Right-click handler
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Only the server acts; the client returns field_5812 without touching any state.
        class_1937 world = this.method_37908();
        if (world.field_9236) return class_1269.field_5812;

        // Ownership is checked by comparing method_6139 with the player's UUID; any other player
        // gets a red message and field_5814.
        if (this.method_6139() != null && this.method_6139().equals(player.method_5667())) {
            // A sneaking owner opens the backpack; the handler receives this wolf's own inventory
            // object, so edits made in the screen change the stored slots.
            if ((player.method_5715() || player.method_18276()) && player instanceof class_3222 sp) {
                sp.method_17355(new class_3908() {
                    public class_2561 method_5476() { return class_2561.method_43470("Питомец: Волк"); }
                    public class_1703 createMenu(int syncId, class_1661 pinv, class_1657 p) {
                        return new BigWolfPetScreenHandler(syncId, pinv, BigWolfPet.this.inventory);
                    }
                });
                return class_1269.field_21466;
            }

            class_1799 stack = player.method_5998(hand);
            // Only non-empty stacks carrying the class_3489.field_49936 tag count as food; any
            // other held item, including an empty hand, falls through to the recall.
            boolean isWolfFood = !stack.method_7960() && stack.method_31573(class_3489.field_49936);

            if (isWolfFood) {
                float cap = getHungerCap();
                float before = getHunger();
                // The 0.0001 tolerance treats float rounding near the cap as full, so the food
                // item is not consumed.
                if (before >= cap - 0.0001f) {
                    if (player instanceof class_3222 sp) {
                        sp.method_7353(class_2561.method_43470("Волк сыт (" + Math.round(cap) + ")"), true);
                    }
                    return class_1269.method_29236(world.field_9236);
                }
                // With cap 50 and hunger 48, add is 2, yet a whole item is still consumed.
                float add = Math.min(HUNGER_FEED_GAIN, cap - before);
                setHunger(before + add);
                // The item is kept when the player's method_31549().field_7477 is set.
                if (!player.method_31549().field_7477) stack.method_7934(1);
                this.method_5783(class_3417.field_20614, 1.0f, 1.0f);
                return class_1269.method_29236(world.field_9236);
            }

            // ПКМ не едой — вернуть питомца владельцу в виде предмета
            giveItemToOwnerAndRemove(true);
            return class_1269.field_21466;
        } else {
            if (player instanceof class_3222 sp) {
                sp.method_7353(class_2561.method_43470("Это не ваш питомец!").method_27694(s -> s.method_36139(0xFF2222)), true);
            }
            return class_1269.field_5814;
        }
    }

    /**
     * Backpack change notifications are ignored; the contents are read only when saving or
     * building the item.
     */
    @Override public void method_5453(class_1263 sender) {}

    /**
     * Every request to sit is turned into standing, so the wolf never stays seated.
     */
    @Override public void method_6179(boolean sitting) { super.method_6179(false); }

    // ===== Возврат питомца владельцу в виде предмета =====
    private void giveItemToOwnerAndRemove(boolean includeInventory) {
        // Runs on the server only. It builds the item and hands it to a class_3222 owner through
        // InventoryGive, or drops a copy when there is no such owner. It then clears the owner's
        // WolfPersistentMemory entry and removes the entity, so callers stop working with it
        // afterwards.
        if (this.method_37908().field_9236) return;

        // 1) Собираем предмет призыва
        class_1799 item = buildSummonItem(includeInventory);
        // buildSummonItem already sets the count to 1; it is set again before the stack is handed
        // off.
        item.method_7939(1);

        // 2) Визуальное оформление золотого
        if (isGolden()) {
            // This overrides the name set in buildSummonItem, so a golden wolf returned this way
            // carries the collar name rather than the plain golden title.
            item.method_57379(class_9334.field_49631, class_2561.method_43470("Ошейник Золотого Волка").method_27692(class_124.field_1065));
            item.method_57379(class_9334.field_49641, true);
        }

        // 3) Выдаём владельцу или дропаем рядом
        class_3222 owner = this.method_35057() instanceof class_3222 sp ? sp : null;
        if (owner != null) {
            // Данные питомца уже записаны в предмет в buildSummonItem()
            InventoryGive.toPlayerThenEnderOrDrop(owner, item);
        } else {
            this.method_5775(item.method_7972());
        }

        // 4) Чистим память и убираем сущность
        WolfPersistentMemory.clear(this.method_6139());
        this.method_31472();
    }

    // ===== Goals =====
    protected void method_5959() {
        // Five goals go into slots 0, 1, 3, 5 and 6; attack targets are not chosen by a goal here
        // but assigned with method_5980 in method_5773.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new class_1366(this, 1.3, true));
        this.field_6201.method_6277(3, new class_1350(this, 1.2, 3.0f, 12.0f));
        this.field_6201.method_6277(5, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(6, new class_1376(this));
    }

    // ===== Можно ли атаковать цель вместе с владельцем =====
    public boolean method_6178(class_1309 target, class_1309 owner) {
        // Rejects null inputs, the owner, this wolf and any target for which
        // target.method_5722(owner) is true; every other living target is allowed, players
        // included.
        if (target == null || owner == null) return false;
        if (target == owner || target == this) return false;
        // НЕ атакуем союзников по команде с владельцем
        if (target.method_5722(owner)) return false;
        return true;
    }

    // === Псевдоним для method_6178 ===
    public boolean shouldAttack(class_1309 target, class_1309 owner) {
        return method_6178(target, owner);
    }

    // ===== Tick =====
    @Override
    public void method_5773() {
        // The parent tick runs on both sides; everything below it is server-only.
        super.method_5773();
        if (this.method_37908().field_9236) return;

        // Если вдруг сел — сразу встаём (бывает при загрузке/взаимодействии)
        try {
            // The catch-all keeps a failure in the sitting check from stopping the rest of the
            // tick.
            if (this.method_6710()) this.method_6712(false);
        } catch (Throwable ignore) {}

        // Владелец недоступен или слишком далеко — возвращаем питомца в предмет
        class_3222 owner = this.method_35057() instanceof class_3222 sp ? sp : null;
        // Recall happens when the owner is not a class_3222 in this world, when method_29504 or
        // method_31481 is true for the owner, or when the squared distance exceeds 16384 (128
        // units). It runs before combat and regen, and the early return skips all further work.
        if (owner == null || owner.method_37908() != this.method_37908() || owner.method_29504() || owner.method_31481()
                || this.method_5858(owner) > HARD_RECALL_DIST_SQ) {
            giveItemToOwnerAndRemove(true);
            return;
        }

        // ===== Combat logic: атакуем обидчика владельца или его последнюю цель =====
        if (owner != null && !this.method_5987()) {
            // The owner's method_6065 attacker wins over the target remembered in
            // PlayerAttackMemory; either one must be alive and pass method_6178, and picking one
            // sets combatTicks to 120.
            class_1309 attacker = owner.method_6065();
            if (attacker != null && attacker.method_5805() && method_6178(attacker, owner)) {
                // method_5980 is called only when the target actually changes, so the same target
                // is not reassigned every tick.
                if (this.method_5968() != attacker) this.method_5980(attacker);
                combatTicks = 120;
            } else {
                class_1309 ownerTarget = PlayerAttackMemory.get(owner.method_5667(), owner.method_37908());
                if (ownerTarget != null && ownerTarget.method_5805() && method_6178(ownerTarget, owner)) {
                    if (this.method_5968() != ownerTarget) this.method_5980(ownerTarget);
                    combatTicks = 120;
                }
            }
        }

        class_1309 tgt = this.method_5968();
        // A live target keeps combatTicks at 120; without one it falls by 1 per tick, so regen
        // resumes 120 ticks after the last combat event.
        if (tgt != null && tgt.method_5805()) combatTicks = 120;
        else {
            if (combatTicks > 0) combatTicks--;
        }

        // ===== РЕГЕН вне боя, тир-рейты по голоду =====
        if (this.getHunger() > 0.0f && combatTicks == 0) {
            // Regen tiers by hunger are: above 50 gives 5, above 40 gives 4, above 30 gives 2,
            // above 20 gives 1.5, above 10 gives 0.5, otherwise one third. The top tier needs a
            // cap above 50, which means level 2 or higher. Regen stops at 0 hunger but never
            // consumes hunger.
            float h = this.getHunger();
            float perMinute;
            if (h > 50.0f) perMinute = 5.0f;
            else if (h > 40.0f) perMinute = 4.0f;
            else if (h > 30.0f) perMinute = 2.0f;
            else if (h > 20.0f) perMinute = 1.5f;
            else if (h > 10.0f) perMinute = 0.5f;
            else perMinute = 1.0f / 3.0f;

            // Each tick adds perMinute/20, and whole points are healed from the accumulator while
            // fractions carry over. The top tier adds 0.25 per tick, which heals 1 health every 4
            // ticks. The lowest tier adds 1/60, which heals about 1 health every 60 ticks.
            regenAccumulator += perMinute / 20.0f;
            while (regenAccumulator >= 1.0f) {
                this.method_6025(1.0f);
                regenAccumulator -= 1.0f;
            }
        }

        // Естественный распад голода (каждые ~10 сек)
        if (this.field_6012 % HUNGER_DECAY_TICKS == 0) addHunger(-HUNGER_DECAY);

        // Применить характ/хп при первом входе
        if (!statsInited) {
            // Runs once after construction or load. Attributes for the stored level are applied
            // first, then the pending health (or current health) is clamped to 1..method_6063().
            // At level 6 a saved 700 becomes 636 and a saved 0 becomes 1.
            applyLevelStats();
            float hpToSet = Float.isNaN(pendingHealth) ? this.method_6032() : pendingHealth;
            this.method_6033(Math.max(1.0f, Math.min(hpToSet, this.method_6063())));
            pendingHealth = Float.NaN;
            updateNameplate();
            statsInited = true;
            // Hunger is clamped again now that the level is final.
            setHunger(getHunger());
        }

        // Периодически обновлять название (на случай смены)
        if ((this.field_6012 % 200) == 0) updateNameplate();
    }

    // ===== Масштаб модели по уровню =====
    private static float scaleForLevel(int lvl) {
        // Called only by applyLevelStats, which writes the result into the field_47760 attribute
        // when the entity has one.
        if (lvl >= 8) return 1.00f;   // номинальный размер с 8+ уровня
        if (lvl >= 5) return 0.70f;   // 5–7
        if (lvl >= 3) return 0.60f;   // 3–4
        return 0.50f;                 // 1–2 — мелкий щенок
    }

    public float method_6714() { return 0.50f; }
    public float method_6719(float tickDelta) { return 0.0f; }

    // ====== Прокачка ======
    public int getExp() { return this.field_6011.method_12789(EXP); }
    /**
     * Negative values become 0; nothing levels up here, only addExp triggers levelling.
     */
    public void setExp(int v) { this.field_6011.method_12778(EXP, Math.max(0, v)); }

    /**
     * Only kills of class_1569 victims call this, at 3 points each, so going from level 1 to 2
     * takes 67 kills.
     */
    private void addExp(int add) {
        setExp(getExp() + add);
        checkLevelUpByExp();
    }

    private void checkLevelUpByExp() {
        int lvl = this.getLevel();
        boolean leveled = false;
        // The loop lets one large gain cross several levels. Level 1 with 650 experience pays 200
        // to reach level 2 with 450, then pays 450 to reach level 3 with 0. It stops there because
        // level 3 needs 800.
        while (lvl < MAX_LEVEL) {
            int need = EXP_REQ_BY_LEVEL[lvl];
            if (getExp() < need) break;
            setExp(getExp() - need);
            lvl++;
            this.setLevel(lvl);
            applyLevelStats();
            // Each level gained refills health to the new maximum.
            this.method_6033(this.method_6063());
            updateNameplate();
            leveled = true;
        }
        // The hunger clamp and the sound run once after the loop, however many levels were gained.
        if (leveled) {
            setHunger(getHunger());
            this.method_5783(class_3417.field_14627, 1.0f, 1.2f);
        }
    }

    /**
     * Nothing is applied if the health or attack attribute is missing, and the level index is
     * capped at the end of each table. Level 1 sets base health 260 and attack 1; level 20 sets
     * 1162 and 10.
     */
    private void applyLevelStats() {
        class_1324 hp = this.method_5996(class_5134.field_23716);
        class_1324 dmg = this.method_5996(class_5134.field_23721);
        class_1324 scl = this.method_5996(class_5134.field_47760);
        if (hp == null || dmg == null) return;
        int lvl = this.getLevel();
        int max = HP_BY_LEVEL[Math.min(lvl, HP_BY_LEVEL.length - 1)];
        int damage = ATK_BY_LEVEL[Math.min(lvl, ATK_BY_LEVEL.length - 1)];
        hp.method_6192(Math.max(8.0, max));
        dmg.method_6192(Math.max(1, damage));
        if (scl != null) scl.method_6192(scaleForLevel(lvl));
    }

    // ===== Убийство: опыт за враждебных мобов =====
    @Override
    public boolean method_5874(class_3218 world, class_1309 victim) {
        // The parent runs first and its result is returned unchanged; experience and combat time
        // are added only on the server, and only for class_1569 victims.
        boolean ok = super.method_5874(world, victim);
        if (!world.field_9236) {
            if (victim instanceof class_1569) {
                addExp(3);
                combatTicks = 120; // “в бою” на 6 сек
            }
        }
        return ok;
    }

    // ===== Получение урона: фиксируем «в бою» =====
    @Override
    public boolean method_5643(class_1282 src, float amount) {
        // Combat is marked before the parent runs, even if the parent then rejects the damage.
        combatTicks = 120;
        return super.method_5643(src, amount);
    }

    private void recallToItemOffline() {
        WolfPersistentMemory.clear(this.method_6139());
        class_1799 item = buildSummonItem(true);
        this.method_5775(item);
        this.method_31472();
    }

    // ===== Сбор предмета призыва с данными питомца =====
    public class_1799 buildSummonItem(boolean includeInventory) {
        // Packs the wolf's state into one compound and attaches it to a one-item stack; the entity
        // itself is left alone, so callers must remove it.
        class_2487 data = new class_2487();

        data.method_10556("WolfGolden", this.isGolden());
        data.method_10548("WolfHunger", this.getHunger());
        // Health is floored at 1 here, and again when loadFromSummonTag reads it back.
        data.method_10548("WolfHP", Math.max(1.0f, this.method_6032()));
        data.method_10569("WolfLevel", this.getLevel());
        data.method_10569("WolfExp", this.getExp());

        UUID oid = this.method_6139();
        // Falls back to the cached ownerUuid when method_6139 has none; with neither, no WolfOwner
        // key is written.
        if (oid == null) oid = this.ownerUuid;
        if (oid != null) data.method_25927("WolfOwner", oid);

        if (includeInventory && this.method_37908() instanceof class_3218 serverWorld) {
            // Item stacks are encoded through ops built from
            // serverWorld.method_8503().method_30611(), so slots are written only in a class_3218
            // world; a slot whose encoding yields no result is left out.
            class_6903<class_2520> ops = class_6903.method_46632(class_2509.field_11560, serverWorld.method_8503().method_30611());
            for (int i = 0; i < this.inventory.method_5439(); i++) {
                final int slot = i;
                class_1799 st = this.inventory.method_5438(slot);
                class_1799.field_24671.encodeStart(ops, st).result().ifPresent(elem ->
						data.method_10566("WolfSlot" + slot, elem));
            }
        }

        // --- гарантированно «воссоздать тот самый стак» ---
        if (summonStackNbt != null) {
            // A copy is stored, so later changes to summonStackNbt cannot alter the item's data.
            data.method_10566("WolfSummonStack", summonStackNbt.method_10553());
        }
        if (summonItemId != null) {
            data.method_10582("WolfSummonItemId", summonItemId);
        }

        // The base stack is chosen in this order: the saved stack parsed back, else a new stack of
        // the item registered under summonItemId, else ModItems.BIGWOLF_PET. An empty result or a
        // swallowed exception moves on to the next fallback.
        class_1799 base = class_1799.field_8037;
        if (this.method_37908() instanceof class_3218 serverWorld) {
            class_6903<class_2520> ops = class_6903.method_46632(class_2509.field_11560, serverWorld.method_8503().method_30611());

            if (summonStackNbt != null) {
                base = class_1799.field_24671.parse(ops, summonStackNbt).result().orElse(class_1799.field_8037);
            }
            if (base.method_7960() && summonItemId != null) {
                try {
                    class_2960 id = class_2960.method_60654(summonItemId);
                    class_1792 item = class_7923.field_41178.method_10223(id);
                    base = new class_1799(item);
                } catch (Throwable ignored) {}
            }
        }
        if (base.method_7960()) base = new class_1799(ModItems.BIGWOLF_PET);

        // The count is forced to 1 even if the saved stack held more, and the packed compound is
        // set as the field_49628 component.
        base.method_7939(1);
        base.method_57379(class_9334.field_49628, class_9279.method_57456(data));
        if (this.isGolden()) {
            base.method_57379(class_9334.field_49631, class_2561.method_43470("Золотой Волк").method_27692(class_124.field_1065));
            base.method_57379(class_9334.field_49641, true);
        }
        return base;
    }

    // ===== Save/Load =====
    @Override
    public void method_5652(class_2487 nbt) {
        // Writes the same keys as buildSummonItem, except that HP is not floored at 1 and there is
        // no golden naming; backpack slots are written only in a server world.
        super.method_5652(nbt);
        UUID oid = this.method_6139();
        if (oid == null) oid = this.ownerUuid;
        if (oid != null) nbt.method_25927("WolfOwner", oid);

        if (summonStackNbt != null) nbt.method_10566("WolfSummonStack", summonStackNbt.method_10553());
        if (summonItemId != null) nbt.method_10582("WolfSummonItemId", summonItemId);

        nbt.method_10556("WolfGolden", this.isGolden());
        nbt.method_10569("WolfLevel", this.getLevel());
        nbt.method_10569("WolfExp", this.getExp());
        nbt.method_10548("WolfHP", this.method_6032());
        nbt.method_10548("WolfHunger", this.getHunger());

        if (!this.method_37908().field_9236 && this.method_37908() instanceof class_3218 serverWorld) {
            class_6903<class_2520> ops = class_6903.method_46632(class_2509.field_11560, serverWorld.method_8503().method_30611());
            for (int i = 0; i < this.inventory.method_5439(); i++) {
                final int slot = i;
                class_1799 stack = this.inventory.method_5438(slot);
                class_1799.field_24671.encodeStart(ops, stack).result().ifPresent(tag -> nbt.method_10566("WolfSlot" + slot, tag));
            }
        }
    }

    @Override
    public void method_5749(class_2487 nbt) {
        // Keys are read in a fixed order: summon data, golden flag, pending HP, owner, level,
        // experience, hunger, then slots. Level and experience are always set: a stored level
        // outside 1..20 is clamped, and negative experience becomes 0.
        super.method_5749(nbt);
        if (nbt.method_10545("WolfSummonStack")) {
            this.summonStackNbt = nbt.method_10562("WolfSummonStack").method_10553();
        }
        if (nbt.method_10545("WolfSummonItemId")) {
            this.summonItemId = nbt.method_10558("WolfSummonItemId");
        }

        if (nbt.method_10545("WolfGolden")) this.setGolden(nbt.method_10577("WolfGolden"));
        // Health is only parked here; the first server tick applies it after the level's
        // attributes.
        if (nbt.method_10545("WolfHP")) this.pendingHealth = nbt.method_10583("WolfHP");

        if (nbt.method_25928("WolfOwner")) {
            this.ownerUuid = nbt.method_25926("WolfOwner");
            // method_6174 also refreshes ownerUuid and calls method_6173. The entity UUID is then
            // recorded for this owner in WolfPersistentMemory, which the recall and death paths
            // clear.
            this.method_6174(this.ownerUuid);
            this.method_6173(true, true);
            WolfPersistentMemory.remember(this.ownerUuid, this.method_5667());
        }
        int lvl = nbt.method_10550("WolfLevel");
        setLevel(Math.max(1, Math.min(MAX_LEVEL, lvl)));
        setExp(Math.max(0, nbt.method_10550("WolfExp")));
        // голод читаем после уровня: от уровня зависит его предел
        if (nbt.method_10545("WolfHunger")) setHunger(nbt.method_10583("WolfHunger"));

        setHunger(getHunger());
        // Resetting the flag makes the next tick apply attributes and the pending health.
        this.statsInited = false; // сперва выставим атрибуты на тиках

        if (this.method_37908() instanceof class_3218 serverWorld) {
            class_6903<class_2520> ops = class_6903.method_46632(class_2509.field_11560, serverWorld.method_8503().method_30611());
            for (int i = 0; i < this.inventory.method_5439(); i++) {
                String key = "WolfSlot" + i;
                // Slots without a key keep their current contents, and slots that fail to parse
                // are skipped.
                if (nbt.method_10545(key)) {
                    final int slot = i;
                    class_1799.field_24671.parse(ops, nbt.method_10580(key)).result()
                            .ifPresent(stack -> this.inventory.method_5447(slot, stack));
                }
            }
        }
        setHunger(getHunger());
    }

    public int getLevel() { return this.field_6011.method_12789(LEVEL); }
    /**
     * Clamps to 1..20 and then clamps hunger again, so lowering the level can cut hunger: going
     * from level 10 to 5 lowers the cap from 59 to 54, and hunger 58 becomes 54.
     */
    public void setLevel(int v) { this.field_6011.method_12778(LEVEL, Math.max(1, Math.min(MAX_LEVEL, v))); setHunger(getHunger()); }

    /**
     * Keeps ownerUuid in step with the parent's owner; a null owner clears the cache but leaves
     * the method_6173 state as it was.
     */
    @Override
    public void method_6174(@Nullable UUID uuid) {
        super.method_6174(uuid);
        this.ownerUuid = uuid;
        if (uuid != null) this.method_6173(true, true);
    }

    @Override
    public class_2561 method_5477() {
        // Builds the same text as updateNameplate, joining the title, the owner name (or ??? when
        // method_35057 is null) and the level as "title – name lvlN".
        String ownerName = this.method_35057() != null ? this.method_35057().method_5477().getString() : "???";
        String title = this.isGolden() ? "Золотой Волк" : "Волк";
        return class_2561.method_43470(title + " – " + ownerName + " lvl" + this.getLevel());
    }

    // ===== Death handling =====
    @Override
    public void method_6078(class_1282 src) {
        // The parent death handling runs first. Golden wolves return to the owner unchanged; other
        // wolves lose experience before returning.
        super.method_6078(src);
        if (this.method_37908().field_9236) return;

        if (this.isGolden()) {
            giveItemToOwnerAndRemove(true);
            return;
        }

        // штраф опыта для обычных
        int lvl = this.getLevel();
        int exp = this.getExp();
        // The penalty is 2% of the current level's cost, rounded up. Level 3 with 5 experience
        // pays 16 and drops to -11; the loop then moves to level 2 and adds 450, leaving 439.
        int needCur = EXP_REQ_BY_LEVEL[Math.min(lvl, EXP_REQ_BY_LEVEL.length - 1)];
        int penalty = (int) Math.ceil(needCur * 0.02);
        exp -= penalty;

        // Each step down adds the cost of the lower level, so the debt is paid from earlier levels
        // until experience is non-negative or level 1 is reached.
        while (exp < 0 && lvl > 1) {
            lvl--;
            exp += EXP_REQ_BY_LEVEL[lvl];
        }
        // на 1 уровне без опыта питомец погибает насовсем
        boolean permanent = (lvl == 1) && (exp < 0);
        // Level 1 with 3 experience pays 4 and ends at -1, so the memory entry is cleared and no
        // item is produced.
        if (permanent) {
            WolfPersistentMemory.clear(this.method_6139());
            return;
        }
        // Level is set before experience, so the hunger clamp inside setLevel uses the reduced
        // cap.
        this.setLevel(lvl);
        this.setExp(exp);

        giveItemToOwnerAndRemove(true);
    }

    private void updateNameplate() {
        // Writes the title as the custom name and makes it visible with method_5880(true). It is
        // called after golden and level changes, on the first tick and every 200 ticks of age, so
        // a changed owner name shows up.
        String ownerName = this.method_35057() != null ? this.method_35057().method_5477().getString() : "???";
        String title = this.isGolden() ? "Золотой Волк" : "Волк";
        this.method_5665(class_2561.method_43470(title + " – " + ownerName + " lvl" + this.getLevel()));
        this.method_5880(true);
    }

    public void loadFromSummonTag(class_2487 data, class_3218 serverWorld) {
        // Counterpart of buildSummonItem for a fresh entity: it reads the same keys, needs
        // serverWorld for the slot codec and sets level before hunger so the cap is right. Null
        // data leaves the defaults in place.
        if (data == null) return;

        if (data.method_10545("WolfSummonStack")) this.summonStackNbt = data.method_10562("WolfSummonStack").method_10553();
        if (data.method_10545("WolfSummonItemId")) this.summonItemId = data.method_10558("WolfSummonItemId");

        if (data.method_10545("WolfGolden")) this.setGolden(data.method_10577("WolfGolden"));
        if (data.method_25928("WolfOwner")) {
            this.ownerUuid = data.method_25926("WolfOwner");
            this.method_6174(this.ownerUuid);
            this.method_6173(true, true);
        }
        this.setLevel(Math.max(1, Math.min(MAX_LEVEL, data.method_10550("WolfLevel"))));
        this.setExp(Math.max(0, data.method_10550("WolfExp")));

        class_6903<class_2520> ops = class_6903.method_46632(class_2509.field_11560, serverWorld.method_8503().method_30611());
        for (int i = 0; i < this.inventory.method_5439(); i++) {
            String key = "WolfSlot" + i;
            if (data.method_10545(key)) {
                final int slot = i;
                class_1799.field_24671.parse(ops, data.method_10580(key)).result()
                        .ifPresent(stack -> this.inventory.method_5447(slot, stack));
            }
        }
        if (data.method_10545("WolfHunger")) this.setHunger(data.method_10583("WolfHunger"));
        // Health is floored at 1 and applied on the next tick, as with loaded NBT.
        if (data.method_10545("WolfHP")) this.pendingHealth = Math.max(1.0f, data.method_10583("WolfHP"));
        this.statsInited = false;
        setHunger(getHunger());
    }

    private static float hungerCapForLevel(int lvl) {
        // Level 10 gives 59.
        return 49.0f + lvl; // lvl1 → 50, растёт до 69
    }

    private float getMaxHungerCap() {
        // Falls back to level 1 (cap 50) when the tracker is null or reading LEVEL throws, so
        // setHunger cannot fail on a missing level.
        int lvl = 1;
        try { if (this.field_6011 != null) lvl = this.field_6011.method_12789(LEVEL); } catch (Throwable ignored) {}
        return hungerCapForLevel(lvl);
    }
}
