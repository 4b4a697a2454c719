// Stand-in for Minecraft's ItemStack (class_1799): item, count and a component map, with its codecs.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799();

    // Format: {id: "ns:path", count: n, components: {"ns:path": value, "!ns:path": {} for a removed default}}.
    public static final Codec<class_1799> field_24671 = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_1799 stack) {
            if (stack.method_7960()) {
                return DataResult.error(() -> "Empty ItemStack not allowed");
            }
            Map<String, T> map = new LinkedHashMap<>();
            map.put("id", ops.createString(class_7923.field_41178.method_10221(stack.item).toString()));
            map.put("count", ops.createInt(stack.count));
            Map<String, T> encodedComponents = new LinkedHashMap<>();
            Map<class_9331<?>, Object> defaults = stack.item.defaultComponents();
            for (Map.Entry<class_9331<?>, Object> e : stack.components.entrySet()) {
                if (Objects.equals(defaults.get(e.getKey()), e.getValue()) && defaults.containsKey(e.getKey())) {
                    continue;
                }
                DataResult<T> value = encodeComponent(ops, e.getKey(), e.getValue());
                if (value == null) {
                    continue;
                }
                if (value.isError()) {
                    return DataResult.error(() -> value.error().get().message());
                }
                encodedComponents.put(componentId(e.getKey()), value.getOrThrow());
            }
            for (class_9331<?> type : defaults.keySet()) {
                if (!stack.components.containsKey(type)) {
                    encodedComponents.put("!" + componentId(type), ops.createMap(new LinkedHashMap<>()));
                }
            }
            if (!encodedComponents.isEmpty()) {
                map.put("components", ops.createMap(encodedComponents));
            }
            return DataResult.success(ops.createMap(map));
        }

        @Override
        public <T> DataResult<class_1799> parse(DynamicOps<T> ops, T input) {
            // Loading class_1802 registers the vanilla items before their ids are looked up.
            class_1792 air = class_1802.field_8162;
            return ops.getMap(input).flatMap(map -> {
                T idValue = map.get("id");
                if (idValue == null) {
                    return DataResult.error(() -> "No key id in map");
                }
                DataResult<String> idString = ops.getStringValue(idValue);
                if (idString.isError()) {
                    return DataResult.error(() -> idString.error().get().message());
                }
                class_2960 id = class_2960.method_60654(idString.getOrThrow());
                if (!class_7923.field_41178.method_10250(id)) {
                    return DataResult.error(() -> "Unknown item: " + id);
                }
                class_1792 item = class_7923.field_41178.method_10223(id);
                if (item == air) {
                    return DataResult.error(() -> "Item must not be minecraft:air");
                }
                int count = 1;
                T countValue = map.get("count");
                if (countValue != null) {
                    DataResult<Number> n = ops.getNumberValue(countValue);
                    if (n.isError()) {
                        return DataResult.error(() -> n.error().get().message());
                    }
                    // The count is taken as it is, so zero or negative counts pass in this stub,
                    // unlike Minecraft, whose codec only accepts counts from 1 to 99.
                    count = n.getOrThrow().intValue();
                }
                class_1799 stack = new class_1799(item, count);
                T componentsValue = map.get("components");
                if (componentsValue != null) {
                    DataResult<Map<String, T>> components = ops.getMap(componentsValue);
                    if (components.isError()) {
                        return DataResult.error(() -> components.error().get().message());
                    }
                    for (Map.Entry<String, T> e : components.getOrThrow().entrySet()) {
                        boolean removed = e.getKey().startsWith("!");
                        class_2960 typeId = class_2960.method_60654(removed ? e.getKey().substring(1) : e.getKey());
                        class_9331<?> type = class_7923.field_49658.method_10223(typeId);
                        if (type == null) {
                            return DataResult.error(() -> "Unknown component type: " + typeId);
                        }
                        if (removed) {
                            stack.components.remove(type);
                            continue;
                        }
                        DataResult<?> value = decodeComponent(ops, type, e.getValue());
                        if (value.isError()) {
                            return DataResult.error(() -> value.error().get().message());
                        }
                        stack.components.put(type, value.getOrThrow());
                    }
                }
                return DataResult.success(stack);
            });
        }
    };

    // Item id, count, then the components as an NBT compound in the codec's format.
    public static final class_9139<class_9129, class_1799> field_49268 = class_9139.method_56437(
            (buf, stack) -> {
                if (stack.method_7960()) {
                    buf.method_10804(0);
                    return;
                }
                buf.method_10804(stack.count);
                // This stub sends the stack as an NBT compound, unlike Minecraft, which writes the
                // item as a registry entry and the component changes in their own binary form.
                buf.method_10794(stack.method_57376(class_7225.class_7874.REGISTRIES, new class_2487()));
            },
            buf -> {
                int count = buf.method_10816();
                if (count <= 0) {
                    return field_8037;
                }
                class_1799 stack = method_57359(class_7225.class_7874.REGISTRIES, buf.method_10798());
                stack.method_7939(count);
                return stack;
            });

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components;

    private class_1799() {
        this.item = null;
        this.count = 0;
        this.components = new LinkedHashMap<>();
    }

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item.method_8389();
        this.count = count;
        this.components = new LinkedHashMap<>(this.item.defaultComponents());
    }

    private static String componentId(class_9331<?> type) {
        return String.valueOf(class_7923.field_49658.method_10221(type));
    }

    // Null when the type is not saved (no codec).
    @SuppressWarnings("unchecked")
    private static <T, V> DataResult<T> encodeComponent(DynamicOps<T> ops, class_9331<V> type, Object value) {
        Codec<V> codec = type.method_57875();
        return codec == null ? null : codec.encodeStart(ops, (V) value);
    }

    private static <T, V> DataResult<V> decodeComponent(DynamicOps<T> ops, class_9331<V> type, T input) {
        Codec<V> codec = type.method_57875();
        if (codec == null) {
            return DataResult.error(() -> "Component type is not saved: " + componentId(type));
        }
        return codec.parse(ops, input);
    }

    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return class_3489.contains(tag, method_7909());
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        if (this != field_8037) {
            this.count = count;
        }
    }

    public void method_7933(int amount) {
        method_7939(count + amount);
    }

    public void method_7934(int amount) {
        method_7933(-amount);
    }

    public int method_7914() {
        // The limit comes from the item's settings in this stub, so setting a stack-size component
        // on a stack changes nothing, unlike Minecraft, which reads the stack's max stack size
        // component.
        return method_7960() ? 64 : item.maxCount();
    }

    public class_1799 method_7972() {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.components.clear();
        copy.components.putAll(components);
        return copy;
    }

    public class_1799 method_46651(int count) {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = method_7972();
        copy.method_7939(count);
        return copy;
    }

    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 part = method_46651(taken);
        method_7934(taken);
        return part;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57825(class_9331<? extends T> type, T fallback) {
        Object value = components.get(type);
        return value != null ? (T) value : fallback;
    }

    public boolean method_57826(class_9331<?> type) {
        return components.containsKey(type);
    }

    // A null value removes the component. Returns the previous value.
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        if (this == field_8037) {
            return null;
        }
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    public boolean method_7963() {
        // This stub does not check the unbreakable component, unlike Minecraft, where an
        // unbreakable stack does not count as damageable.
        return components.containsKey(class_9334.field_50072) && components.containsKey(class_9334.field_49629);
    }

    public int method_7936() {
        return method_57825(class_9334.field_50072, 0);
    }

    public int method_7919() {
        return Math.max(0, Math.min(method_57825(class_9334.field_49629, 0), method_7936()));
    }

    public void method_7974(int damage) {
        method_57379(class_9334.field_49629, Math.max(0, Math.min(damage, method_7936())));
    }

    // Wears the stack; at its max damage one item breaks off. Players in creative take no wear.
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        if (entity instanceof class_1657 player && player.method_31549().field_7477) {
            return;
        }
        // With no break callback in this stub, the entity is never told that the item in the slot
        // broke. Enchantments such as Unbreaking do not lower the wear, unlike in Minecraft.
        applyDamage(amount, null);
    }

    public void method_7956(int amount, class_3218 world, class_3222 player, Consumer<class_1792> breakCallback) {
        if (player != null && player.method_31549().field_7477) {
            return;
        }
        applyDamage(amount, breakCallback);
    }

    private void applyDamage(int amount, Consumer<class_1792> breakCallback) {
        if (!method_7963() || amount <= 0) {
            return;
        }
        int damage = method_7919() + amount;
        method_7974(damage);
        if (damage >= method_7936()) {
            class_1792 broken = method_7909();
            method_7934(1);
            method_7974(0);
            if (breakCallback != null) {
                breakCallback.accept(broken);
            }
        }
    }

    public class_1839 method_7976() {
        return method_7909().method_7853(this);
    }

    public class_2561 method_7964() {
        class_2561 custom = method_57824(class_9334.field_49631);
        return custom != null ? custom : method_7909().method_7864(this);
    }

    public static boolean method_7973(class_1799 a, class_1799 b) {
        return a == b || (a.method_7947() == b.method_7947() && method_31577(a, b));
    }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        if (a.method_7909() != b.method_7909()) {
            return false;
        }
        if (a.method_7960() && b.method_7960()) {
            return true;
        }
        return a.components.equals(b.components);
    }

    // Writes the stack's codec form into a copy of prefix.
    public class_2520 method_57376(class_7225.class_7874 registries, class_2520 prefix) {
        if (method_7960()) {
            throw new IllegalStateException("Cannot encode empty ItemStack");
        }
        class_2520 encoded = field_24671.encodeStart(class_6903.method_46632(class_2509.field_11560, registries), this).getOrThrow();
        if (prefix instanceof class_2487 compound && encoded instanceof class_2487 fields) {
            class_2487 merged = compound.method_10553();
            for (String key : fields.method_10541()) {
                merged.method_10566(key, fields.method_10580(key));
            }
            return merged;
        }
        return encoded;
    }

    public static Optional<class_1799> method_57360(class_7225.class_7874 registries, class_2520 nbt) {
        // A failed parse gives an empty Optional in this stub with nothing logged, unlike
        // Minecraft, which logs the error about the invalid item.
        return field_24671.parse(class_6903.method_46632(class_2509.field_11560, registries), nbt).result();
    }

    public static class_1799 method_57359(class_7225.class_7874 registries, class_2487 nbt) {
        return nbt.method_33133() ? field_8037 : method_57360(registries, nbt).orElse(field_8037);
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
