// Stand-in for Minecraft's NbtList (class_2499): an ordered list of NBT values.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> values = new ArrayList<>();

    public class_2499() {
    }

    @Override
    public byte method_10711() {
        return 9;
    }

    @Override
    public class_2520 method_10707() {
        class_2499 copy = new class_2499();
        for (class_2520 v : values) {
            copy.values.add(v.method_10707());
        }
        return copy;
    }

    // Element type id, 0 when empty.
    public byte method_10601() {
        return values.isEmpty() ? 0 : values.get(0).method_10711();
    }

    @Override
    public class_2520 get(int index) {
        return values.get(index);
    }

    @Override
    public class_2520 set(int index, class_2520 value) {
        return values.set(index, value);
    }

    @Override
    public void add(int index, class_2520 value) {
        // Takes any element, while Minecraft's NbtList throws UnsupportedOperationException when
        // its type differs from the list's.
        values.add(index, value);
    }

    @Override
    public class_2520 remove(int index) {
        return values.remove(index);
    }

    @Override
    public int size() {
        return values.size();
    }

    public class_2487 method_10602(int index) {
        if (index >= 0 && index < values.size() && values.get(index) instanceof class_2487 c) {
            return c;
        }
        return new class_2487();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
