// Stand-in for Minecraft's NbtCompound (class_2487): named NBT values in insertion order.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class class_2487 implements class_2520 {
    /**
     * Keys keep insertion order here, whereas the game's compound is backed by a hash map, so key
     * and iteration order can differ.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public class_2487() {
    }

    @Override
    public byte method_10711() {
        return 10;
    }

    @Override
    public class_2520 method_10707() {
        return method_10553();
    }

    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        entries.forEach((k, v) -> copy.entries.put(k, v.method_10707()));
        return copy;
    }

    public Set<String> method_10541() {
        return entries.keySet();
    }

    public boolean method_33133() {
        return entries.isEmpty();
    }

    public class_2520 method_10566(String key, class_2520 value) {
        if (value == null) {
            throw new NullPointerException("Invalid null NBT value with key " + key);
        }
        return entries.put(key, value);
    }

    public class_2520 method_10580(String key) {
        return entries.get(key);
    }

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    // Type 99 matches any numeric tag, as in the real compound.
    public boolean method_10573(String key, int type) {
        class_2520 e = entries.get(key);
        if (e == null) {
            return false;
        }
        int t = e.method_10711();
        if (t == type) {
            return true;
        }
        return type == 99 && t >= 1 && t <= 6;
    }

    public void method_10567(String key, byte value) {
        entries.put(key, class_2481.of(value));
    }

    public void method_10556(String key, boolean value) {
        entries.put(key, class_2481.of((byte) (value ? 1 : 0)));
    }

    public void method_10569(String key, int value) {
        entries.put(key, class_2497.of(value));
    }

    public void method_10544(String key, long value) {
        entries.put(key, class_2503.of(value));
    }

    public void method_10548(String key, float value) {
        entries.put(key, class_2494.of(value));
    }

    public void method_10582(String key, String value) {
        entries.put(key, class_2519.of(value));
    }

    public void method_10564(String key, long[] value) {
        entries.put(key, new class_2501(value));
    }

    public void method_25927(String key, UUID value) {
        entries.put(key, class_2512.method_25929(value));
    }

    private Number number(String key) {
        class_2520 e = entries.get(key);
        // A short tag (type 2) is not handled and reads as 0 here, while the game's compound reads
        // any numeric tag through its common number type.
        if (e instanceof class_2481 b) return b.value();
        if (e instanceof class_2497 i) return i.value();
        if (e instanceof class_2503 l) return l.value();
        if (e instanceof class_2494 f) return f.value();
        if (e instanceof class_2489 d) return d.value();
        return 0;
    }

    public byte method_10571(String key) {
        return number(key).byteValue();
    }

    public boolean method_10577(String key) {
        return method_10571(key) != 0;
    }

    public int method_10550(String key) {
        return number(key).intValue();
    }

    public long method_10537(String key) {
        return number(key).longValue();
    }

    public float method_10583(String key) {
        return number(key).floatValue();
    }

    public String method_10558(String key) {
        return entries.get(key) instanceof class_2519 s ? s.value() : "";
    }

    public long[] method_10565(String key) {
        return entries.get(key) instanceof class_2501 a ? a.value() : new long[0];
    }

    public boolean method_25928(String key) {
        return entries.get(key) instanceof class_2495 a && a.value().length == 4;
    }

    public UUID method_25926(String key) {
        return class_2512.method_25930(entries.get(key));
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    // Returns the stored list when its elements have the asked type (or it is empty), else a new empty list.
    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.method_10601() == type)) {
            return list;
        }
        return new class_2499();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 other && other.entries.equals(entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        // Values print without SNBT type suffixes or key quoting, so a byte of 1 prints as 1 here
        // rather than 1b as in the game.
        StringBuilder sb = new StringBuilder("{");
        entries.forEach((k, v) -> {
            if (sb.length() > 1) sb.append(',');
            sb.append(k).append(':').append(v);
        });
        return sb.append('}').toString();
    }
}
