/*
 * Stationary archer whose behaviour depends on three flags, peaceful, onlyPk and attackBuilders.
 * method_5652 and method_5749 persist these in NBT, and method_5664 hands them to
 * GuardScreenHandler when a player interacts on the server. Targets come from two class_1400 goals
 * and are filtered by method_18395; method_7105 fires an arced class_1667 at them. method_5773
 * maintains anchorPos, and the overrides below drop horizontal motion, knockback, pushes and
 * method_5643.
 */
package wealth.wealth.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1380;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1603;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1667;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1811;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_268;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

import wealth.wealth.hud.guard.GuardScreenHandler;
import wealth.wealth.hud.guard.GuardScreenHandlerData;
import wealth.wealth.item.ReaperItem;

/**
 * Stationary archer. Horizontal movement, knockback, pushing and damage are all suppressed, and
 * the guard snaps back to the position recorded on its first tick, or after a fall to where it
 * landed.
 */
public class GuardEntity extends class_1588 implements class_1603 {

    /**
     * Checked first in method_18395; when true, no target is accepted at all.
     */
    private boolean peaceful = false;
    /**
     * When true, the class_1657 goal's predicate lets players through, and method_18395 keeps only
     * red-team players.
     */
    private boolean onlyPk = false;
    /**
     * Persisted under key Builders and copied into the screen data along with the other two flags.
     */
    private boolean attackBuilders = false;

    private enum SoundState {
        STOPPED,
        PLAYING
    }

    private final Map<UUID, SoundState> playerSoundStates = new HashMap<>();
    private static final double SOUND_RANGE = 15.0;

    public void setPeaceful(boolean peaceful) {
        this.peaceful = peaceful;
    }

    public void setOnlyPk(boolean onlyPk) {
        this.onlyPk = onlyPk;
    }

    public void setAttackBuilders(boolean attackBuilders) {
        this.attackBuilders = attackBuilders;
    }

    public GuardEntity(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
        // Order: the bow first, then method_5875(true), then method_5971(). method_5773 later
        // calls method_5875 with false or true as support and landing change.
        this.giveGuardEquip();
        this.method_5875(true);
        this.method_5971();
    }

    public static class_5132.class_5133 createGuardAttributes() {
        // Unlike the two gecko mobs, no attribute values are overridden; the builder from
        // class_1314.method_26828() is returned as is.
        return class_1314.method_26828();
    }

    public static boolean canSpawnOn(class_1299<GuardEntity> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random) {
        class_2680 blockState = world.method_8320(pos.method_10074());
        return blockState.method_26206(world, pos.method_10074(), class_2350.field_11036) && blockState.method_26227().method_15769();
    }

    private void giveGuardEquip() {
        class_1799 bow = new class_1799(class_1802.field_8102);
        this.method_5673(class_1304.field_6171, bow);

        // Zeroes the drop chance of every class_1304 value, not only the slot holding the bow.
        for (class_1304 slot : class_1304.values()) {
            this.method_5946(slot, 0.0f);
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        // The three keys must match those read in method_5749. anchorPos is not written, so after
        // loading it is recorded again on the first tick.
        super.method_5652(nbt);
        nbt.method_10556("Peaceful", peaceful);
        nbt.method_10556("OnlyPk", onlyPk);
        nbt.method_10556("Builders", attackBuilders);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        peaceful = nbt.method_10577("Peaceful");
        onlyPk = nbt.method_10577("OnlyPk");
        attackBuilders = nbt.method_10577("Builders");
    }

    @Override
    protected void method_5959() {
        super.method_5959();
        // Proposes any class_1588, which includes other GuardEntity instances because the guard
        // extends class_1588. method_18395 rejects those, and in onlyPk mode it rejects everything
        // this goal offers.
        this.field_6185.method_6277(1, new class_1400(this, class_1588.class, true));
        // Players are proposed only with onlyPk set; method_18395 then keeps the red-team ones.
        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true, target -> this.onlyPk));
        this.field_6201.method_6277(2, new class_1380(this, 1.0D, 5, 15f));
        this.field_6201.method_6277(3, new class_1361(this, class_1657.class, 8f));
        this.field_6201.method_6277(4, new class_1376(this));
    }

    @Override
    public boolean method_25938(class_1811 weapon) {
        // Answers true for every class_1811 value without inspecting it.
        return true;
    }

    @Override
    public void method_7105(class_1309 target, float pullProgress) {
        class_1667 arrow = new class_1667(this.method_37908(), this, new class_1799(class_1802.field_8107), null);
        arrow.method_7432(this);
        double dx = target.method_23317() - this.method_23317();
        // dy aims from the arrow's own height to the target's method_23320. Adding 0.2 ×
        // horizontal distance raises the aim with range: for dx = 6 and dz = 8 the distance is 10,
        // so dy gains 2.0.
        double dy = target.method_23320() - arrow.method_23318();
        double dz = target.method_23321() - this.method_23321();
        // With a full pullProgress of 1.0 this passes 20.0; a half draw of 0.5 passes 10.0.
        arrow.method_7438(pullProgress * 20.0);
        arrow.method_7485(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.2, dz, 1.6f, 14f);
        this.method_37908().method_8649(arrow);
    }

    public static boolean isPlayerRed(class_1657 player) {
        class_268 team = player.method_5781();
        // A player with no team returns false before method_1202 is read. A team of any color
        // other than field_1061 also returns false.
        if (team == null) return false;

        class_124 color = team.method_1202();
        return color == class_124.field_1061; // RED
    }

    @Override
    public boolean method_18395(class_1309 target) {
        // Order matters: peaceful overrides every rule, the GuardEntity check comes before onlyPk,
        // and the superclass decides only when both flags are off.
        if (peaceful) return false;

        // Защитники не трогают других защитников
        if (target instanceof GuardEntity) return false;

        // With onlyPk on, a player on a red team gives true, a player on another team or on no
        // team gives false, and any non-player gives false.
        if (onlyPk) {
            if (target instanceof class_1657 player) {
                if (isPlayerRed(player)) {
                    return true;
                }
                return false;
            }
            return false;
        }

        return super.method_18395(target);
    }


    /**
     * Null until the first method_5773 call, and never set back to null after that.
     */
    private class_2338 anchorPos = null;

    @Override
    public void method_5773() {
        super.method_5773();

        if (this.anchorPos == null) {
            // Taken after super.method_5773() returns, from the guard's block position at that
            // moment.
            this.anchorPos = this.method_24515();
        }

        // 🧱 При пробитии блока — выключаемся
        if (!this.method_37908().method_8320(this.anchorPos.method_10074())
                .method_26206(this.method_37908(), this.anchorPos.method_10074(), class_2350.field_11036)) {
            // The block under the anchor, not under the guard's current position, failed the same
            // solid-face test as canSpawnOn. The anchor follows the guard down to where it lands.
            this.anchorPos = this.method_24515();
            this.method_5875(false);
        }

        // 🪂 При приземлении — возвращаемся на якорь и включаемся
        if (!this.method_5740() && this.method_24828()) {
            // Runs on every tick where method_5740() is false and method_24828() is true, not just
            // once. It centres on the block: anchor (10, 64, -3) gives (10.5, 64, -2.5).
            this.method_5814(this.anchorPos.method_10263() + 0.5, this.anchorPos.method_10264(), this.anchorPos.method_10260() + 0.5);
            this.method_5875(true);
        }
    }

    @Override
    public void method_5762(double x, double y, double z) {
        if (this.method_5740()) return; // ⛔ Без гравитации — не двигаем вовсе
        super.method_5762(0, y, 0); // ✅ Только Y (например, падение)
    }

    @Override
    public void method_18799(class_243 v) {
        // Mirrors method_5762: with method_5740() true the velocity becomes class_243.field_1353,
        // otherwise only x and z are zeroed.
        if (this.method_5740()) {
            super.method_18799(class_243.field_1353);
        } else {
            super.method_18799(new class_243(0, v.field_1351, 0)); // Y можно оставить
        }
    }

    @Override
    public void method_6005(double strength, double x, double z) {
        // Отбрасывание игнорируем
    }

    @Override
    public void method_6091(class_243 movementInput) {
        // Чтобы Guard полностью "замерзал" — можно отключить управление
        super.method_6091(class_243.field_1353);
    }

    @Override
    public void method_5697(class_1297 entity) {
        // Не отталкивается от других сущностей
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return false; // 💀 Моб неуязвим
    }

    @Override
    public class_1269 method_5664(class_1657 player, class_243 hitPos, class_1268 hand) {
        // 🔥 Спец-функционал только для оп с Grim Reaper
        if (!player.method_37908().field_9236 && player instanceof class_3222 serverPlayer &&
                serverPlayer.method_5687(2) && serverPlayer.method_56992() &&
                (player.method_6047().method_7909() instanceof ReaperItem ||
                        player.method_6079().method_7909() instanceof ReaperItem)) {

            this.method_31472(); // 🧨 Удалить сущность
            return class_1269.field_21466;
        }

        if (!player.method_37908().field_9236 && player instanceof class_3222 serverPlayer) {
            // getScreenOpeningData and createMenu build GuardScreenHandlerData from the same four
            // values in the same order: the entity id, then the three flags. Any new setting must
            // be added to both.
            serverPlayer.method_17355(new ExtendedScreenHandlerFactory<GuardScreenHandlerData>() {
                @Override
                public GuardScreenHandlerData getScreenOpeningData(class_3222 player) {
                    return new GuardScreenHandlerData(
                            GuardEntity.this.method_5628(), // entity id
                            GuardEntity.this.peaceful,
                            GuardEntity.this.onlyPk,
                            GuardEntity.this.attackBuilders
                    );
                }

                @Override
                public class_2561 method_5476() {
                    return class_2561.method_43470("Окно настроек Защитника");
                }

                @Override
                public class_1703 createMenu(int syncId, class_1661 inv, class_1657 p) {
                    return new GuardScreenHandler(syncId, inv, new GuardScreenHandlerData(
                            GuardEntity.this.method_5628(),
                            GuardEntity.this.peaceful,
                            GuardEntity.this.onlyPk,
                            GuardEntity.this.attackBuilders
                    ));
                }
            });
        }

        // Returned on the client, and on the server after the screen has been opened.
        return class_1269.field_5812;
    }

    @Override
    public Iterable<class_1799> method_5661() {
        // Always four field_8037 entries; the bow set in giveGuardEquip is not part of this list.
        return List.of(
                class_1799.field_8037,
                class_1799.field_8037,
                class_1799.field_8037,
                class_1799.field_8037
        );
    }

    @Override
    public boolean method_5810() {
        return false; // 💣 Не толкается другими сущностями
    }
}
