// Stand-in for Minecraft's Stat (class_3445): one counted statistic, e.g. uses of an item.
package net.minecraft;

import java.util.Objects;

public final class class_3445<T> {
    private final class_3448<T> type;
    private final T value;

    class_3445(class_3448<T> type, T value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public String toString() {
        return "Stat{" + value + "}";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_3445<?> other && other.type == type && Objects.equals(other.value, value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, value);
    }
}
