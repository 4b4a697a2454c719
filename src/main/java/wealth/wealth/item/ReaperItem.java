/*
 * Implements a scythe-like weapon that deals large random damage on the server in three ways. A
 * melee hit (method_7873) adds one roll of 100 to 280 and costs 1 durability. Right-clicking the
 * air (method_7836) ray-traces for a living target within REACH, and right-clicking an entity
 * (method_7847) strikes it directly. Both right-click paths sum one roll for every remaining use,
 * may multiply the total, and then spend all remaining durability at once, so the item breaks.
 * Every successful strike that kills the target passes it to dropVanillaHead. In the opCreative
 * case, right-clicking the air does nothing, and right-clicking a non-player entity removes it
 * without any damage.
 */
package wealth.wealth.item;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_3532;
import net.minecraft.class_3966;

public class ReaperItem extends class_1792 {

    /**
     * 20 ticks, matching the one-second cooldown shown in the advanced tooltip.
     */
    private static final int COOLDOWN_TICKS = 20;  // 1 секунда
    private static final double REACH = 3.5;

    public ReaperItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Environment(EnvType.CLIENT)
    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 ctx, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43471("item.wealth.reaper.desc")
                .method_27695(class_124.field_1080, class_124.field_1056));
        tooltip.add(class_2561.method_43471("item.wealth.reaper.lmb").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43471("item.wealth.reaper.rmb").method_27692(class_124.field_1063));

        // The numbers in these lines are literals copied from the damage code, so they must be
        // updated together with it.
        if (type.method_8035()) {
            tooltip.add(class_2561.method_43473());
            tooltip.add(class_2561.method_43469("item.wealth.reaper.adv.dmg", 100, 280).method_27692(class_124.field_1063));
            tooltip.add(class_2561.method_43471("item.wealth.reaper.adv.crit").method_27692(class_124.field_1063));
            tooltip.add(class_2561.method_43469("item.wealth.reaper.adv.cooldown", 1).method_27692(class_124.field_1063));
            tooltip.add(class_2561.method_43469("item.wealth.reaper.adv.range", REACH).method_27692(class_124.field_1063));
        }
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // The client returns at once, so damage, durability and drops are only ever decided on the
        // server.
        if (attacker.method_37908().field_9236) return true;
        if (attacker instanceof class_1657 player) {
            // Resets the target's post-damage invulnerability timer. Without this, the extra
            // damage below would be ignored, because the normal melee hit has just made the target
            // immune.
            target.field_6008 = 0;
            doOneSwingDamage(stack, target, player, true, false);
        }
        return true;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (world.field_9236) return class_1271.method_22427(stack);

        // Holds only for a server player that passes a permission-level-2 check and the second
        // player check. Every other user takes the normal strike path.
        boolean opCreative = player instanceof class_3222 sp
                && sp.method_5687(2)
                && sp.method_56992();

        if (opCreative) return class_1271.method_22430(stack);

        // A miss, or a target that cannot be hit or seen, falls through to the 6-tick cooldown at
        // the end and uses no durability.
        class_1309 target = raycastLiving(player, REACH);
        if (target != null && target.method_5732() && player.method_6057(target)) {

            // Remaining uses are max durability minus current damage. With the 10 durability set
            // in ModItems and 3 damage taken, usesLeft is 7.
            int usesLeft = stack.method_7936() - stack.method_7919();
            if (usesLeft <= 0) return class_1271.method_22431(stack);

            // 100..280 за каждое оставшееся использование, шанс крита х3
            float sum = 0f;
            // Each remaining use adds 100 plus a value from 0 to 180. For usesLeft 7 the sum
            // ranges from 700 to 1960, and a successful 50% roll below raises that to 2100 to
            // 5880.
            for (int i = 0; i < usesLeft; i++) {
                sum += 100 + player.method_59922().method_43048(181);
            }
            // This path multiplies by 3, while the entity-click path multiplies by 2.
            if (player.method_59922().method_43057() < 0.5F) sum *= 3.0F;

            target.field_6008 = 0;

            // Наносим урон Reaper'ом
            boolean applied = target.method_5643(world.method_48963().method_48802(player), sum);

            if (applied) {
                // Picks the off-hand slot only when this exact stack is the off-hand stack, so the
                // break effect and removal happen in the hand actually holding it.
                class_1304 slot = player.method_6079() == stack
                        ? class_1304.field_6171 : class_1304.field_6173;

                // порвали всю обойму
                stack.method_7970(usesLeft, player, slot);
                // если цель умерла — дроп головы
                if (!target.method_5805()) {
                    // Checked after the damage is applied, so only targets killed by this strike
                    // drop a head.
                    dropVanillaHead(target);
                }

                world.method_8396(null, target.method_24515(), class_3417.field_15016,
                        class_3419.field_15248, 1.0F, 1.0F);

                player.method_7259(class_3468.field_15372.method_14956(this));
                // The cooldown is only set on a hit that landed. A refused hit returns pass with
                // no cooldown and no durability cost.
                player.method_7357().method_7906(this, COOLDOWN_TICKS);

                // The angle is converted from degrees to radians, and the knockback call subtracts
                // the given direction. With sin(yaw) and -cos(yaw), this pushes the target along
                // the player's facing, away from the player.
                target.method_6005(0.35, class_3532.method_15374(player.method_36454() * 0.017453292F),
                        -class_3532.method_15362(player.method_36454() * 0.017453292F));
                return class_1271.method_22427(stack);
            }
            return class_1271.method_22430(stack);
        }

        // A short 6-tick cooldown after a miss limits how often the ray-trace can be retried.
        player.method_7357().method_7906(this, 6);
        return class_1271.method_22430(stack);
    }

    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        if (user.method_37908().field_9236) return class_1269.field_5812;

        boolean opCreative = (user instanceof class_3222 sp)
                && sp.method_5687(2)
                && sp.method_56992();

        // In the opCreative case, other server players are never removed. Any other entity is
        // discarded at once, with no damage, drops or durability cost.
        if (opCreative) {
            if (entity instanceof class_3222) return class_1269.field_5811;
            entity.method_31472();
            return class_1269.field_5812;
        }

        // Needs the same hittable and line-of-sight checks as the ray-trace path, but the target
        // comes from the click instead of a ray.
        if (entity.method_5732() && user.method_6057(entity)) {

            int usesLeft = stack.method_7936() - stack.method_7919();
            if (usesLeft <= 0) return class_1269.field_5811;

            float sum = 0f;
            for (int i = 0; i < usesLeft; i++) {
                sum += 100 + user.method_59922().method_43048(181);
            }
            // Here the 50% crit doubles the total instead of tripling it, and no sound or
            // knockback follows.
            if (user.method_59922().method_43057() < 0.5F) sum *= 2.0F;

            entity.field_6008 = 0;
            boolean applied = entity.method_5643(user.method_37908().method_48963().method_48802(user), sum);

            if (applied) {
                class_1304 slot = user.method_6079() == stack
                        ? class_1304.field_6171 : class_1304.field_6173;

                stack.method_7970(usesLeft, user, slot);
                // если цель умерла — дроп головы
                if (!entity.method_5805()) {
                    dropVanillaHead(entity);
                }
                user.method_7259(class_3468.field_15372.method_14956(this));
                user.method_7357().method_7906(this, COOLDOWN_TICKS);
                return class_1269.field_5812;
            }
            return class_1269.field_5811;
        }
        return class_1269.field_5811;
    }

    /**
     * Only the melee path calls this, with spendDurability true and allowCrit false, so each hit
     * costs exactly 1 durability and never crits. The returned damage is ignored by that caller.
     */
    private float doOneSwingDamage(class_1799 stack, class_1309 target, class_1657 player, boolean spendDurability, boolean allowCrit) {
        float dmg = 100 + player.method_59922().method_43048(181);
        if (allowCrit && player.method_59922().method_43057() < 0.5F) dmg *= 2.0F;

        boolean applied = target.method_5643(player.method_37908().method_48963().method_48802(player), dmg);
        if (applied && spendDurability) {
            class_1304 slot = player.method_6079() == stack ? class_1304.field_6171 : class_1304.field_6173;
            stack.method_7970(1, player, slot);
            // если цель умерла — дроп головы
            if (!target.method_5805()) {
                dropVanillaHead(target);
            }
        }

        // Returns 0 when the target refused the damage, so a caller can tell a blocked hit from a
        // landed one.
        return applied ? dmg : 0f;
    }

    private void dropVanillaHead(class_1309 target) {
        // Only five entity types map to a head item. Any other type returns before dropping
        // anything.
        class_1299<?> t = target.method_5864();
        class_1799 head = class_1799.field_8037;

        if (t == class_1299.field_6076) {
            head = new class_1799(class_1802.field_8791);
        } else if (t == class_1299.field_6137) {
            head = new class_1799(class_1802.field_8398);
        } else if (t == class_1299.field_6051) {
            head = new class_1799(class_1802.field_8470);
        } else if (t == class_1299.field_6046) {
            head = new class_1799(class_1802.field_8681);
        } else if (t == class_1299.field_22281) {
            head = new class_1799(class_1802.field_41304);
        } else {
            return;
        }
        // Drops the head as an item at the target's position.
        target.method_5775(head);
    }

    // Ray-trace по живым мобам
    private class_1309 raycastLiving(class_1657 player, double reach) {
        float dt = 1.0F;
        class_243 start = player.method_5836(dt);
        class_243 dir   = player.method_5828(dt);
        // The ray runs from the eye position along the look vector for exactly reach blocks, which
        // is 3.5 for both callers.
        class_243 end   = start.method_1019(dir.method_1021(reach));

        // The search box is the player's box stretched along the ray and widened by 1 block on
        // every axis, so any entity the ray could cross is included.
        class_238 box = player.method_5829().method_18804(dir.method_1021(reach)).method_1009(1.0, 1.0, 1.0);
        // Accepts only living, alive entities other than the player. An empty result leads
        // toLiving to return null.
        class_3966 hit = class_1675.method_18077(
                player.method_37908(), player, start, end, box,
                e -> e instanceof class_1309 && e.method_5805() && e != player
        );
        return toLiving(hit);
    }

    private class_1309 toLiving(class_3966 hit) {
        return (hit != null && hit.method_17782() instanceof class_1309 le) ? le : null;
    }
}
