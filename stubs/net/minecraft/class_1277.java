// Stand-in for Minecraft's SimpleInventory (class_1277): a fixed number of stacks plus change listeners.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1277 implements class_1263 {
    private final int size;
    public final class_2371<class_1799> field_5828;
    private final List<class_1265> listeners = new ArrayList<>();

    public class_1277(int size) {
        this.size = size;
        this.field_5828 = class_2371.method_10213(size, class_1799.field_8037);
    }

    public class_1277(class_1799... items) {
        this.size = items.length;
        this.field_5828 = class_2371.method_10213(items.length, class_1799.field_8037);
        for (int i = 0; i < items.length; i++) {
            this.field_5828.set(i, items[i]);
        }
    }

    public void method_5489(class_1265 listener) {
        listeners.add(listener);
    }

    @Override
    public int method_5439() {
        return size;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < size ? field_5828.get(slot) : class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        if (slot < 0 || slot >= size || amount <= 0) {
            return class_1799.field_8037;
        }
        class_1799 taken = field_5828.get(slot).method_7971(amount);
        if (!taken.method_7960()) {
            method_5431();
        }
        return taken;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 stack = method_5438(slot);
        if (stack.method_7960()) {
            return class_1799.field_8037;
        }
        field_5828.set(slot, class_1799.field_8037);
        return stack;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        field_5828.set(slot, stack);
        int max = Math.min(method_5444(), stack.method_7914());
        if (!stack.method_7960() && stack.method_7947() > max) {
            stack.method_7939(max);
        }
        method_5431();
    }

    // Puts the stack into matching then empty slots; returns what did not fit.
    public class_1799 method_5491(class_1799 stack) {
        if (stack.method_7960()) {
            return class_1799.field_8037;
        }
        class_1799 rest = stack.method_7972();
        for (int i = 0; i < size && !rest.method_7960(); i++) {
            class_1799 present = field_5828.get(i);
            if (!present.method_7960() && class_1799.method_31577(present, rest)) {
                int room = Math.min(method_5444(), present.method_7914()) - present.method_7947();
                int moved = Math.min(room, rest.method_7947());
                if (moved > 0) {
                    present.method_7933(moved);
                    rest.method_7934(moved);
                    method_5431();
                }
            }
        }
        // The game moves the whole remainder into the first empty slot; this loop fills empty
        // slots one stack limit at a time until the remainder runs out.
        for (int i = 0; i < size && !rest.method_7960(); i++) {
            if (field_5828.get(i).method_7960()) {
                field_5828.set(i, rest.method_7971(Math.min(method_5444(), rest.method_7914())));
                method_5431();
            }
        }
        return rest.method_7960() ? class_1799.field_8037 : rest;
    }

    @Override
    public void method_5431() {
        for (class_1265 listener : List.copyOf(listeners)) {
            listener.method_5453(this);
        }
    }

    @Override
    public void method_5448() {
        field_5828.clear();
        method_5431();
    }

    @Override
    public String toString() {
        return field_5828.toString();
    }
}
