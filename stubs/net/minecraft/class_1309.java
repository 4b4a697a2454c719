// Stand-in for Minecraft's LivingEntity (class_1309): health, attributes, status effects, equipment, damage and death.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public abstract class class_1309 extends class_1297 {
    private static final int ATTACKER_MEMORY_TICKS = 100;
    private static final int DAMAGE_SOURCE_MEMORY_TICKS = 40;
    private static final int HURT_COOLDOWN_TICKS = 20;
    private static final int CORPSE_TICKS = 20;
    private static final double VIEW_DISTANCE = 128.0;

    private final Map<class_6880<class_1320>, class_1324> attributes = new LinkedHashMap<>();
    private final Map<class_6880<class_1291>, class_1293> activeEffects = new LinkedHashMap<>();
    private float health;
    private boolean dead;
    private int deathTime;
    private class_1309 attacker;
    private class_1309 attacking;
    private int lastAttackedTime;
    private class_1282 lastDamageSource;
    private int lastDamageTime;
    private float lastDamageTaken;
    private float movementSpeed;
    private class_1799 activeItem = class_1799.field_8037;
    private float handSwingProgress;

    public float field_6220;
    public float field_6283;
    public float field_6259;
    public float field_6241;
    public float field_6212;
    public float field_6250;
    public int field_6235;
    public boolean field_6252;
    public final class_8080 field_42108 = new class_8080();

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = FabricDefaultAttributeRegistry.defaultsFor(type);
        if (defaults == null) {
            defaults = defaultAttributesForStandIn().method_26866();
        }
        defaults.baseValues().forEach((attribute, base) -> attributes.put(attribute, new class_1324(attribute, this::onAttributeUpdated)));
        defaults.baseValues().forEach((attribute, base) -> attributes.get(attribute).method_6192(base));
        this.health = method_6063();
    }

    public static class_5132.class_5133 method_26827() {
        return new class_5132.class_5133()
                .method_26867(class_5134.field_23716)
                .method_26867(class_5134.field_23719)
                .method_26867(class_5134.field_23724)
                .method_26867(class_5134.field_47761)
                .method_26867(class_5134.field_47760)
                .method_26867(class_5134.field_49079)
                .method_26867(class_5134.field_49077)
                .method_26867(class_5134.field_23728)
                .method_26867(class_5134.field_51583);
    }

    // Stand-in hook: the attributes of a type nobody registered with FabricDefaultAttributeRegistry
    // (the vanilla types); subclasses return their class's defaults.
    protected class_5132.class_5133 defaultAttributesForStandIn() {
        return method_26827();
    }

    private void onAttributeUpdated(class_1324 instance) {
        if (instance.attribute().equals(class_5134.field_23716) && health > method_6063()) {
            health = method_6063();
        }
    }

    // ---- attributes and health ----

    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.get(attribute);
    }

    public double method_45325(class_6880<class_1320> attribute) {
        class_1324 instance = attributes.get(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute.comp_349() + " on " + this);
        }
        return instance.value();
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0f, Math.min(method_6063(), health));
    }

    public float method_6063() {
        return (float) method_45325(class_5134.field_23716);
    }

    public void method_6025(float amount) {
        if (health > 0.0f) {
            method_6033(health + amount);
        }
    }

    public boolean method_29504() {
        return health <= 0.0f;
    }

    @Override
    public boolean method_5805() {
        return !method_31481() && health > 0.0f;
    }

    public float method_55693() {
        class_1324 scale = attributes.get(class_5134.field_47760);
        return scale == null ? 1.0f : (float) scale.value();
    }

    @Override
    public class_4048 method_18377(class_4050 pose) {
        return super.method_18377(pose).scaled(method_55693());
    }

    public float method_6029() {
        return movementSpeed;
    }

    public void method_6125(float movementSpeed) {
        this.movementSpeed = movementSpeed;
    }

    // ---- status effects ----

    public boolean method_6092(class_1293 effect) {
        // No check is made on whether this entity may have the effect at all, unlike the real
        // class, which returns false for effects the entity cannot have.
        class_1293 present = activeEffects.get(effect.type());
        if (present == null) {
            activeEffects.put(effect.type(), effect);
            applyEffectModifiers(effect);
            return true;
        }
        if (present.upgrade(effect)) {
            removeEffectModifiers(present);
            applyEffectModifiers(present);
            return true;
        }
        return false;
    }

    public boolean method_6059(class_6880<class_1291> effect) {
        return activeEffects.containsKey(effect);
    }

    public class_1293 method_6112(class_6880<class_1291> effect) {
        return activeEffects.get(effect);
    }

    public boolean method_6016(class_6880<class_1291> effect) {
        class_1293 removed = activeEffects.remove(effect);
        if (removed != null) {
            removeEffectModifiers(removed);
        }
        return removed != null;
    }

    private void applyEffectModifiers(class_1293 effect) {
        effect.type().comp_349().forEachModifier(effect.amplifier(), (attribute, modifier) -> {
            class_1324 instance = attributes.get(attribute);
            if (instance != null) {
                instance.method_6200(modifier.comp_2447());
                instance.method_26837(modifier);
            }
        });
    }

    private void removeEffectModifiers(class_1293 effect) {
        effect.type().comp_349().forEachModifier(effect.amplifier(), (attribute, modifier) -> {
            class_1324 instance = attributes.get(attribute);
            if (instance != null) {
                instance.method_6200(modifier.comp_2447());
            }
        });
    }

    private void tickStatusEffects() {
        for (class_1293 effect : new ArrayList<>(activeEffects.values())) {
            if (!effect.tick(this) && activeEffects.get(effect.type()) == effect) {
                method_6016(effect.type());
            }
        }
    }

    // ---- equipment and item use ----

    public abstract class_1799 method_6118(class_1304 slot);

    public abstract void method_5673(class_1304 slot, class_1799 stack);

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public class_1799 method_6079() {
        return method_6118(class_1304.field_6171);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_6047() : method_6079();
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack);
    }

    // Feet, legs, chest, head.
    public Iterable<class_1799> method_5661() {
        List<class_1799> armor = new ArrayList<>();
        armor.add(method_6118(class_1304.field_6166));
        armor.add(method_6118(class_1304.field_6172));
        armor.add(method_6118(class_1304.field_6174));
        armor.add(method_6118(class_1304.field_6169));
        return armor;
    }

    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (!stack.method_7960() && !method_6115()) {
            activeItem = stack;
        }
    }

    public boolean method_6115() {
        return !activeItem.method_7960();
    }

    public class_1799 method_6030() {
        return activeItem;
    }

    public void method_6021() {
        activeItem = class_1799.field_8037;
    }

    public float method_6055(float tickDelta) {
        // tickDelta is ignored, and the field is never written in this class, so this always gives
        // 0, whereas the real class interpolates between the last and current swing progress.
        return handSwingProgress;
    }

    // ---- combat ----

    public class_1309 method_6065() {
        return attacker;
    }

    public class_1282 method_6081() {
        return lastDamageSource;
    }

    public boolean method_18395(class_1309 target) {
        if (target instanceof class_1657 player && (player.method_7337() || player.method_7325())) {
            return false;
        }
        return target.method_5805();
    }

    public boolean method_6057(class_1297 entity) {
        // Only the world and range are checked, while the real class also casts a ray, so a block
        // in the way hides the entity there but not here.
        return entity.method_37908() == method_37908() && method_5858(entity) < VIEW_DISTANCE * VIEW_DISTANCE;
    }

    public void method_6114(class_1297 target) {
        if (target instanceof class_1309 living) {
            attacking = living;
        }
    }

    class_1309 attacking() {
        return attacking;
    }

    // Within the cooldown after a hit only the part above the last hit's amount gets through.
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().field_9236 || method_31481() || method_29504()) {
            return false;
        }
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
            return false;
        }
        float applied;
        if (field_6008 > HURT_COOLDOWN_TICKS / 2) {
            if (amount <= lastDamageTaken) {
                return false;
            }
            applied = amount - lastDamageTaken;
        } else {
            applied = amount;
            field_6008 = HURT_COOLDOWN_TICKS;
            field_6235 = 10;
        }
        lastDamageTaken = amount;
        lastDamageSource = source;
        lastDamageTime = field_6012;
        if (source.method_5529() instanceof class_1309 livingAttacker) {
            attacker = livingAttacker;
            lastAttackedTime = field_6012;
        }
        // Armor, enchantments, Resistance and absorption do not reduce the amount. No
        // invulnerability check, knockback or hurt sound happens, unlike the real class.
        method_6033(health - applied);
        if (method_29504()) {
            method_6078(source);
        }
        return true;
    }

    public void method_6078(class_1282 source) {
        if (method_31481() || dead) {
            return;
        }
        dead = true;
        // No loot or equipment is dropped here, unlike the real class.
        class_1297 killer = source.method_5529();
        if (method_37908() instanceof class_3218 serverWorld) {
            if (killer != null) {
                killer.method_5874(serverWorld, this);
                ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.invoker().afterKilledOtherEntity(serverWorld, killer, this);
            }
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        }
    }

    @Override
    public void method_5768() {
        method_5643(method_48923().method_48829(), Float.MAX_VALUE);
    }

    // Blocks beyond the safe fall distance deal one point each, times both multipliers.
    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        double safe = attributes.containsKey(class_5134.field_49079) ? method_45325(class_5134.field_49079) : 3.0;
        double multiplier = attributes.containsKey(class_5134.field_49077) ? method_45325(class_5134.field_49077) : 1.0;
        int damage = (int) Math.ceil((fallDistance - safe) * damageMultiplier * multiplier);
        if (damage <= 0) {
            return false;
        }
        method_5643(damageSource, damage);
        return true;
    }

    public void method_6005(double strength, double x, double z) {
        // Knockback resistance is ignored, while the real class first scales strength by one minus
        // that attribute.
        if (strength <= 0.0) {
            return;
        }
        double length = Math.sqrt(x * x + z * z);
        if (length < 1.0E-5) {
            return;
        }
        class_243 velocity = method_18798();
        double y = method_24828() ? Math.min(0.4, velocity.field_1351 / 2.0 + strength) : velocity.field_1351;
        method_18800(velocity.field_1352 / 2.0 - x / length * strength, y, velocity.field_1350 / 2.0 - z / length * strength);
        field_6007 = true;
    }

    protected class_3414 method_6011(class_1282 source) {
        return null;
    }

    protected class_3414 method_6002() {
        return null;
    }

    // ---- movement and body ----

    @Override
    public boolean method_5810() {
        return method_5805() && !method_7325() && !method_6101();
    }

    // No climbable blocks are modelled in the stand-in worlds.
    public boolean method_6101() {
        return false;
    }

    // No elytra flight in the stand-in.
    public boolean method_6128() {
        return false;
    }

    public boolean method_6109() {
        return false;
    }

    public boolean method_6150() {
        return field_6235 > 0;
    }

    public class_2350 method_18401() {
        return null;
    }

    @Override
    public void method_5636(float headYaw) {
        this.field_6241 = headYaw;
    }

    @Override
    public void method_5847(float bodyYaw) {
        this.field_6283 = bodyYaw;
    }

    // Movement is not simulated: travel and movement ticks leave the entity where it is.
    public void method_6091(class_243 movementInput) {
    }

    public void method_6007() {
    }

    // ---- ticking and saving ----

    @Override
    public void method_5773() {
        super.method_5773();
        field_6220 = field_6283;
        field_6259 = field_6241;
        if (field_6235 > 0) {
            field_6235--;
        }
        if (attacker != null && (!attacker.method_5805() || field_6012 - lastAttackedTime > ATTACKER_MEMORY_TICKS)) {
            attacker = null;
        }
        if (lastDamageSource != null && field_6012 - lastDamageTime > DAMAGE_SOURCE_MEMORY_TICKS) {
            lastDamageSource = null;
        }
        if (!method_37908().field_9236) {
            tickStatusEffects();
        }
        if (method_29504()) {
            deathTime++;
            if (deathTime >= CORPSE_TICKS && !(this instanceof class_1657) && !method_31481()) {
                method_5650(class_5529.field_26998);
            }
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        // Only health is written, while the real class also saves attributes and active status
        // effects, so those do not survive a save and load here.
        nbt.method_10548("Health", health);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        if (nbt.method_10545("Health")) {
            method_6033(nbt.method_10583("Health"));
        }
    }
}
