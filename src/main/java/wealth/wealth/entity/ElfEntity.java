/*
 * Mob whose gear and most goals depend on DateUtils.isNewYearPeriod. The constructor equips a
 * sword and a field_8255 stack only if the period is active when it runs, while method_5661
 * reports four field_8037 stacks whatever was equipped. method_5959 layers shared movement goals
 * with period-only ones: fleeing class_1657 entities whose scale is off 0.5, following or
 * defending those at 0.5, and targeting a fixed set of hostile types. method_5958 adds a random
 * wander request, and method_6078 drops sugar on a class_1657 kill.
 */
package wealth.wealth.entity;

import java.util.EnumSet;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1301;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1338;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1542;
import net.minecraft.class_1548;
import net.minecraft.class_1588;
import net.minecraft.class_1621;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

import wealth.wealth.Wealth;
import wealth.wealth.item.ModItems;
import wealth.wealth.utils.DateUtils;

public class ElfEntity extends class_1314 {
    private static final Random random = new Random();

    public ElfEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
        // The period is checked only here, so this constructor gives gear to elves made during it
        // and none otherwise; it adds or removes nothing later.
        if(DateUtils.isNewYearPeriod()) {
            this.giveIceSword();
        }
        this.method_5971();
    }

    public static class_5132.class_5133 createElfAttributes() {
        // Lower base values than the other mobs in this package: 20.0, 3.0, 0.16 and 20.0 on the
        // same four keys.
        return class_1308.method_26828().method_26868(class_5134.field_23716, 20.0).method_26868(class_5134.field_23721, 3.0).method_26868(class_5134.field_23719, 0.16).method_26868(class_5134.field_23717, 20.0);
    }
    public static boolean canSpawnOn(class_1299<ElfEntity> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random) {
        // Reads the block one below pos; its field_11036 face must pass method_26206 and its fluid
        // state must pass method_15769, both at once.
        class_2680 blockState = world.method_8320(pos.method_10074());
        return blockState.method_26206(world, pos.method_10074(), class_2350.field_11036) && blockState.method_26227().method_15769();
    }

    private void giveIceSword() {
        // iceSword holds ModItems.ICE_SWORD and goes to field_6173; elfShield holds
        // class_1802.field_8255 and goes to field_6171.
        class_1799 elfShield = new class_1799(class_1802.field_8255);
        class_1799 iceSword = new class_1799(ModItems.ICE_SWORD);
        this.method_5673(class_1304.field_6173, iceSword);
        this.method_5673(class_1304.field_6171, elfShield);

        // Passes 0.0f to method_5946 for six slots, the two just filled and four left empty.
        this.method_5946(class_1304.field_6173, 0.0f);
        this.method_5946(class_1304.field_6171, 0.0f);
        this.method_5946(class_1304.field_6169, 0.0f);
        this.method_5946(class_1304.field_6174, 0.0f);
        this.method_5946(class_1304.field_6172, 0.0f);
        this.method_5946(class_1304.field_6166, 0.0f);
    }
    @Override
    public Iterable<class_1799> method_5661() {
        // Builds a fixed four-entry list of field_8037, so callers of this method see neither the
        // sword nor the shield set by method_5673.
        return List.of(class_1799.field_8037, class_1799.field_8037, class_1799.field_8037, class_1799.field_8037);
    }
    private boolean fleeing = false;

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        // Speed 2.5 for class_1366 and 0.1F for class_1394, against 1.0 and 0.8 in the other mobs.
        this.field_6201.method_6277(1, new class_1366(this, 2.5, true));
        this.field_6201.method_6277(2, new class_1394(this, 0.1F));
        this.field_6201.method_6277(3, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(4, new class_1376(this));
        // flee from players whose scale differs from 0.5
        this.field_6201.method_6277(5, new class_1338<>(this, class_1657.class,
                (entity) -> Math.abs(entity.method_55693() - 0.5f) > 0.01f,
                30, 3,
                30, class_1301.field_6156::test));
        // follow nearby players scaled to 0.5
        this.field_6201.method_6277(6, new class_1352() {
            // Set by method_6264, read by method_6268 and method_6266, and reset to null by
            // method_6270.
            private class_1657 followed = null;

            {
                // Claims only field_18405; the defence goal at priority 7 claims field_18405
                // together with field_18408.
                this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
            }

            @Override
            public boolean method_6264() {
                // Outside the period this goal cannot start.
                if(!DateUtils.isNewYearPeriod()) return false;
                // Searches the elf's box grown by 30 for class_1657 entities whose method_55693 is
                // exactly 0.5f; a scale of 0.505 passes neither this test nor the flee test, whose
                // tolerance is 0.01, so such an entity is neither followed nor fled from.
                List<class_1657> list = ElfEntity.this.method_37908().method_8390(
                        class_1657.class,
                        ElfEntity.this.method_5829().method_1014(30),
                        (entity) -> entity.method_55693() == 0.5f
                );
                if(list.isEmpty())
                    return false;
                // Takes the first match in list order; no sort by distance is done.
                this.followed = list.get(0);
                return true;
            }

            @Override
            public void method_6268() {
                // Repeats method_6335 with the same target and speed 2.5 on every method_6268
                // call.
                ElfEntity.this.method_5942().method_6335(this.followed, 2.5);
            }

            @Override
            public boolean method_6266() {
                // Compares method_5858 against 30 * 30 = 900, the square of the search expansion,
                // so the goal ends once that value reaches 900 or the target is removed.
                return this.followed != null && !this.followed.method_31481() && ElfEntity.this.method_5858(this.followed) < 30 * 30;
            }

            @Override
            public void method_6270() {
                // Clearing the target makes the next start search again before method_6340 is
                // called on the navigation.
                this.followed = null;
                ElfEntity.this.method_5942().method_6340();
            }
        });
        this.field_6201.method_6277(7, new class_1352() {
            private class_1309 attacker;
            {
                // Claims both field_18408 and field_18405, so it shares field_18405 with the
                // follow goal above it.
                this.method_6265(EnumSet.of(class_1352.class_4134.field_18408, class_1352.class_4134.field_18405));
            }
            @Override
            public boolean method_6264() {
                if(!DateUtils.isNewYearPeriod()) return false;
                // First choice is the source of the elf's own last damage, if that is a class_1309
                // that is a class_1588 or class_1621 and not a class_1657.
                final var src = ElfEntity.this.method_6081();
                if(src != null && src.method_5529() instanceof class_1309 attackerEntity) {
                    if(!(attackerEntity instanceof class_1657)
                            && (attackerEntity instanceof class_1588 || attackerEntity instanceof class_1621)) {
                        this.attacker = attackerEntity;
                        return true;
                    }
                }
                // Otherwise runs the same 0.5f search and applies the same type test to each
                // matching class_1657's last damage source; the first hit in list order wins.
                final var list = ElfEntity.this.method_37908().method_8390(
                        class_1657.class,
                        ElfEntity.this.method_5829().method_1014(30),
                        (entity) -> entity.method_55693() == 0.5f
                );
                for (final var player : list) {
                    final var ds = player.method_6081();
                    if(ds != null && ds.method_5529() instanceof class_1309 damageAttacker) {
                        if(!(damageAttacker instanceof class_1657)
                                && (damageAttacker instanceof class_1588 || damageAttacker instanceof class_1621)) {
                            this.attacker = damageAttacker;
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        // During the period, targets any class_1308 that is a class_1588 or one of the listed mod
        // mobs, excluding class_1657 and class_1548 even when they are class_1588.
        this.field_6185.method_6277(8, new class_1400<>(
                this, class_1308.class, 10, true, false,
                (entity) -> DateUtils.isNewYearPeriod() &&
                        (entity instanceof class_1588 || entity instanceof GoblinGecko || entity instanceof GiftGecko || entity instanceof CustomGiantEntity
                        || entity instanceof SnowManGecko || entity instanceof KrampusEntity) &&
                        !(entity instanceof class_1657) && !(entity instanceof class_1548)
        ));
        this.field_6185.method_6277(9, new class_1399(this) {
            @Override
            public boolean method_6264() {
                // Retaliation never starts outside the period, after damage from a class_1657, or
                // when the last damage had no class_1309 source; only then does the base
                // class_1399 check decide.
                if(!DateUtils.isNewYearPeriod()) return false;
                final var damageSource = this.field_6660.method_6081();
                if(damageSource != null && damageSource.method_5529() instanceof class_1309 attacker) {
                    if(attacker instanceof class_1657) {
                        return false;
                    }
                    return super.method_6264();
                }
                return false;
            }

            @Override
            public void method_6269() {
                super.method_6269();
                // After the base start, any class_1657 target is cleared with method_5980(null) as
                // a second guard.
                if(this.field_6660.method_5968() instanceof class_1657) {
                    this.field_6660.method_5980(null);
                }
            }
        });
    }

    @Override
    protected void method_5958() {
        // When method_6357 holds, requests a point at the current y offset by nextInt(11) - 5 on x
        // and z, a range of -5 to 5: draws of 0 and 10 give -5 and +5. The last argument passed is
        // 3.
        if (this.method_5942().method_6357()) {
            this.method_5942().method_6337(
                    this.method_23317() + random.nextInt(11) - 5,
                    this.method_23318(),
                    this.method_23321() + random.nextInt(11) - 5,
                    3);
        }
        // The inherited method_5958 runs after the wander request.
        super.method_5958();
    }

    @Override
    protected class_3414 method_6002() {
        return Wealth.ELF_DEATH;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return Wealth.ELF_HURT;
    }

    @Override
    public void method_6078(final class_1282 damageSource) {
        super.method_6078(damageSource);
        if (!this.method_37908().field_9236) {
            if (this.method_37908() instanceof class_3218 serverWorld) {
                if (damageSource.method_5529() instanceof class_1657) {
                    // nextInt(3) gives 0 to 2 one-item field_8745 entities, spawned only
                    // server-side and only for a class_1657 kill.
                    int amount = random.nextInt(3);

                    for (int i = 0; i < amount; i++) {
                        class_1799 sugarStack = new class_1799(class_1802.field_8745);
                        class_1542 sugarEntity = new class_1542(serverWorld, method_23317(), method_23318(), method_23321(), sugarStack);
                        serverWorld.method_8649(sugarEntity);
                    }
                }
            }
        }
    }
}
