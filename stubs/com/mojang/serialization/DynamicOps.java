// Stand-in for DataFixerUpper's DynamicOps: builds and reads one serialized format (NBT, JSON).
package com.mojang.serialization;

import java.util.List;
import java.util.Map;

public interface DynamicOps<T> {
    T empty();

    T createString(String value);

    T createInt(int value);

    T createLong(long value);

    T createFloat(float value);

    T createDouble(double value);

    T createByte(byte value);

    default T createBoolean(boolean value) {
        return createByte((byte) (value ? 1 : 0));
    }

    T createList(List<T> values);

    // Map keys are plain strings here; both formats the stand-ins serve (NBT, JSON) use string keys.
    T createMap(Map<String, T> values);

    DataResult<String> getStringValue(T input);

    DataResult<Number> getNumberValue(T input);

    default DataResult<Boolean> getBooleanValue(T input) {
        return getNumberValue(input).map(n -> n.byteValue() != 0);
    }

    DataResult<List<T>> getList(T input);

    DataResult<Map<String, T>> getMap(T input);
}
