// Stand-in for Minecraft's Item (class_1792) with its Settings (class_1793) and TooltipContext (class_9635).
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.fabric.api.item.v1.EquipmentSlotProvider;

public class class_1792 implements class_1935 {
    // Block -> the block item made for it (filled by class_1747).
    public static final Map<class_2248, class_1792> field_8003 = new HashMap<>();
    protected static final class_2960 field_8006 = class_2960.method_60655("minecraft", "base_attack_damage");
    protected static final class_2960 field_8001 = class_2960.method_60655("minecraft", "base_attack_speed");

    private final int maxCount;
    private final Map<class_9331<?>, Object> components;
    private final class_1814 rarity;
    private final class_4174 food;
    private final EquipmentSlotProvider equipmentSlotProvider;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.components.containsKey(class_9334.field_50072) ? 1 : settings.maxCount;
        this.components = new LinkedHashMap<>(settings.components);
        this.rarity = settings.rarity;
        this.food = settings.food;
        this.equipmentSlotProvider = settings.equipmentSlotProvider;
    }

    public static class_1792 method_7867(class_2248 block) {
        class_1792 air = class_1802.field_8162; // loads the vanilla items, block items included
        class_1792 item = field_8003.get(block);
        return item != null ? item : air;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    // Components every new stack of this item starts with.
    Map<class_9331<?>, Object> defaultComponents() {
        return components;
    }

    int maxCount() {
        return maxCount;
    }

    class_1814 rarity() {
        return rarity;
    }

    class_4174 food() {
        return food;
    }

    EquipmentSlotProvider equipmentSlotProvider() {
        return equipmentSlotProvider;
    }

    public class_1799 method_7854() {
        return new class_1799(this);
    }

    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? "item.unregistered" : "item." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }

    public class_2561 method_7848() {
        return class_2561.method_43471(method_7876());
    }

    public class_2561 method_7864(class_1799 stack) {
        return method_7848();
    }

    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // This stub always passes, even for food, unlike Minecraft, where an item with food starts
        // being eaten here when the player can eat it.
        return class_1271.method_22430(user.method_5998(hand));
    }

    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        return class_1269.field_5811;
    }

    public class_1839 method_7853(class_1799 stack) {
        return food != null ? class_1839.field_8950 : class_1839.field_8952;
    }

    public int method_7881(class_1799 stack, class_1309 user) {
        return food != null ? food.eatTicks() : 0;
    }

    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
    }

    // Eating: the food's effects are applied and one item is used up.
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        if (food == null) {
            return stack;
        }
        // Only the effects are applied in this stub; unlike Minecraft, the food's nutrition and
        // saturation are never added to a player's hunger.
        if (!world.field_9236) {
            for (class_4174.class_9423 entry : food.effects()) {
                if (entry.probability() >= 1.0f || ThreadLocalRandom.current().nextFloat() < entry.probability()) {
                    user.method_6092(entry.createEffect());
                }
            }
        }
        if (!(user instanceof class_1657 player && player.method_31549().field_7477)) {
            stack.method_7934(1);
        }
        return stack;
    }

    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        return false;
    }

    // Tools with a class_9424 component wear by its damage-per-block on every mined block.
    public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        class_9424 tool = stack.method_57824(class_9334.field_50077);
        if (tool == null) {
            return false;
        }
        // This stub wears the tool on every block, unlike Minecraft, which skips blocks whose
        // hardness is zero.
        if (!world.field_9236 && tool.damagePerBlock() > 0) {
            stack.method_7970(tool.damagePerBlock(), miner, class_1304.field_6173);
        }
        return true;
    }

    public float method_58404(class_1799 stack, class_2680 state) {
        class_9424 tool = stack.method_57824(class_9334.field_50077);
        return tool != null ? tool.getSpeed(state) : 1.0f;
    }

    public boolean method_7870(class_1799 stack) {
        return stack.method_7914() == 1 && stack.method_7963();
    }

    public boolean method_7878(class_1799 stack, class_1799 ingredient) {
        return false;
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? super.toString() : id.toString();
    }

    public static class class_1793 {
        private int maxCount = 64;
        private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();
        private class_1814 rarity = class_1814.field_8906;
        private class_4174 food;
        private EquipmentSlotProvider equipmentSlotProvider;

        public class_1793() {
        }

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 method_7895(int maxDamage) {
            this.maxCount = 1;
            this.components.put(class_9334.field_50072, maxDamage);
            this.components.put(class_9334.field_49629, 0);
            return this;
        }

        public <T> class_1793 method_57349(class_9331<T> type, T value) {
            this.components.put(type, value);
            return this;
        }

        // Tools take their material's durability unless the settings already set one.
        class_1793 maxDamageIfAbsent(int maxDamage) {
            return components.containsKey(class_9334.field_50072) ? this : method_7895(maxDamage);
        }

        public class_1793 method_19265(class_4174 food) {
            this.food = food;
            return this;
        }

        public class_1793 method_7894(class_1814 rarity) {
            this.rarity = rarity;
            return this;
        }

        public class_1793 equipmentSlot(EquipmentSlotProvider provider) {
            this.equipmentSlotProvider = provider;
            return this;
        }
    }

    public interface class_9635 {
    }
}
