// Stand-in for Minecraft's NbtOps (class_2509): DynamicOps over NBT elements.
package net.minecraft;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2509 implements DynamicOps<class_2520> {
    public static final class_2509 field_11560 = new class_2509();

    protected class_2509() {
    }

    @Override
    public class_2520 empty() {
        // Gives a new empty compound, while Minecraft's NbtOps gives the end tag.
        return new class_2487();
    }

    @Override
    public class_2520 createString(String value) {
        return class_2519.of(value);
    }

    @Override
    public class_2520 createInt(int value) {
        return class_2497.of(value);
    }

    @Override
    public class_2520 createLong(long value) {
        return class_2503.of(value);
    }

    @Override
    public class_2520 createFloat(float value) {
        return class_2494.of(value);
    }

    @Override
    public class_2520 createDouble(double value) {
        return class_2489.of(value);
    }

    @Override
    public class_2520 createByte(byte value) {
        return class_2481.of(value);
    }

    @Override
    public class_2520 createList(List<class_2520> values) {
        class_2499 list = new class_2499();
        // Always builds a list, while Minecraft's NbtOps turns all-byte, all-int or all-long input
        // into the matching array tag.
        list.addAll(values);
        return list;
    }

    @Override
    public class_2520 createMap(Map<String, class_2520> values) {
        class_2487 compound = new class_2487();
        values.forEach(compound::method_10566);
        return compound;
    }

    @Override
    public DataResult<String> getStringValue(class_2520 input) {
        return input instanceof class_2519 s ? DataResult.success(s.value()) : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Number> getNumberValue(class_2520 input) {
        if (input instanceof class_2481 b) return DataResult.success(b.value());
        if (input instanceof class_2497 i) return DataResult.success(i.value());
        if (input instanceof class_2503 l) return DataResult.success(l.value());
        if (input instanceof class_2494 f) return DataResult.success(f.value());
        if (input instanceof class_2489 d) return DataResult.success(d.value());
        return DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<List<class_2520>> getList(class_2520 input) {
        // Only list tags pass here; Minecraft's NbtOps also reads int and long arrays as lists.
        return input instanceof class_2499 list ? DataResult.success(List.copyOf(list)) : DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public DataResult<Map<String, class_2520>> getMap(class_2520 input) {
        if (!(input instanceof class_2487 compound)) {
            return DataResult.error(() -> "Not a map: " + input);
        }
        Map<String, class_2520> map = new LinkedHashMap<>();
        for (String key : compound.method_10541()) {
            map.put(key, compound.method_10580(key));
        }
        return DataResult.success(map);
    }
}
