// Stand-in for Minecraft's PlayerInventory (class_1661): 36 main slots (0-8 hotbar), 4 armor slots, 1 offhand slot.
package net.minecraft;

import java.util.List;

public class class_1661 implements class_1263 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    private final List<class_2371<class_1799>> combined = List.of(field_7547, field_7548, field_7544);
    public int field_7545;
    public final class_1657 field_7546;
    private int changeCount;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    @Override
    public int method_5439() {
        return field_7547.size() + field_7548.size() + field_7544.size();
    }

    // Slot index -> {list, index in list}, or null when out of range.
    private Object[] locate(int slot) {
        int index = slot;
        for (class_2371<class_1799> list : combined) {
            if (index >= 0 && index < list.size()) {
                return new Object[] {list, index};
            }
            index -= list.size();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public class_1799 method_5438(int slot) {
        Object[] at = locate(slot);
        return at == null ? class_1799.field_8037 : ((class_2371<class_1799>) at[0]).get((int) at[1]);
    }

    @SuppressWarnings("unchecked")
    @Override
    public class_1799 method_5434(int slot, int amount) {
        Object[] at = locate(slot);
        if (at == null || amount <= 0) {
            return class_1799.field_8037;
        }
        class_1799 stack = ((class_2371<class_1799>) at[0]).get((int) at[1]);
        return stack.method_7960() ? class_1799.field_8037 : stack.method_7971(amount);
    }

    @SuppressWarnings("unchecked")
    @Override
    public class_1799 method_5441(int slot) {
        Object[] at = locate(slot);
        if (at == null) {
            return class_1799.field_8037;
        }
        class_2371<class_1799> list = (class_2371<class_1799>) at[0];
        class_1799 stack = list.get((int) at[1]);
        if (stack.method_7960()) {
            return class_1799.field_8037;
        }
        list.set((int) at[1], class_1799.field_8037);
        return stack;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void method_5447(int slot, class_1799 stack) {
        Object[] at = locate(slot);
        if (at != null) {
            ((class_2371<class_1799>) at[0]).set((int) at[1], stack);
        }
    }

    @Override
    public void method_5431() {
        changeCount++;
    }

    @Override
    public void method_5448() {
        for (class_2371<class_1799> list : combined) {
            list.clear();
        }
    }

    // First empty main slot, or -1.
    public int method_7376() {
        for (int i = 0; i < field_7547.size(); i++) {
            if (field_7547.get(i).method_7960()) {
                return i;
            }
        }
        return -1;
    }

    public int method_18861(class_1792 item) {
        int total = 0;
        for (class_2371<class_1799> list : combined) {
            for (class_1799 stack : list) {
                if (stack.method_31574(item)) {
                    total += stack.method_7947();
                }
            }
        }
        return total;
    }

    // Merges into the selected slot, the offhand, then main slots holding the same item, then
    // fills empty main slots. The stack shrinks by what was taken; true when all of it fit.
    // A creative player's inventory swallows whatever does not fit.
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        // Stacks placed by this method get no pickup bobbing time in this stub, unlike Minecraft,
        // which sets one on each stack it inserts into the inventory.
        if (stack.method_7963() && stack.method_7919() > 0) {
            int empty = method_7376();
            if (empty >= 0) {
                field_7547.set(empty, stack.method_7972());
                stack.method_7939(0);
                return true;
            }
        } else {
            mergeInto(field_7547, field_7545, stack);
            mergeInto(field_7544, 0, stack);
            for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
                mergeInto(field_7547, i, stack);
            }
            for (int i = method_7376(); i >= 0 && !stack.method_7960(); i = method_7376()) {
                int moved = Math.min(stack.method_7947(), Math.min(method_5444(), stack.method_7914()));
                field_7547.set(i, stack.method_7971(moved));
            }
        }
        if (!stack.method_7960() && field_7546 != null && field_7546.method_31549().field_7477) {
            stack.method_7939(0);
        }
        return stack.method_7960();
    }

    private void mergeInto(class_2371<class_1799> list, int index, class_1799 stack) {
        if (stack.method_7960() || index < 0 || index >= list.size()) {
            return;
        }
        class_1799 present = list.get(index);
        if (present.method_7960() || !class_1799.method_31577(present, stack)) {
            return;
        }
        int room = Math.min(method_5444(), present.method_7914()) - present.method_7947();
        int moved = Math.min(room, stack.method_7947());
        if (moved > 0) {
            present.method_7933(moved);
            stack.method_7934(moved);
        }
    }
}
