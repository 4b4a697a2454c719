// Stand-in for Minecraft's Slot (class_1735): one inventory index shown in a screen handler.
package net.minecraft;

public class class_1735 {
    private final int field_7875;
    public final class_1263 field_7871;
    public int field_7874;
    public final int field_7873;
    public final int field_7872;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.field_7875 = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    public int method_34266() {
        return field_7875;
    }

    public class_1799 method_7677() {
        return field_7871.method_5438(field_7875);
    }

    public boolean method_7681() {
        return !method_7677().method_7960();
    }

    public void method_53512(class_1799 stack) {
        field_7871.method_5447(field_7875, stack);
        method_7668();
    }

    public void method_7668() {
        field_7871.method_5431();
    }

    public int method_7675() {
        return field_7871.method_5444();
    }

    public int method_7676(class_1799 stack) {
        return Math.min(method_7675(), stack.method_7914());
    }

    public boolean method_7680(class_1799 stack) {
        return true;
    }

    public boolean method_7674(class_1657 player) {
        return true;
    }

    public void method_7667(class_1657 player, class_1799 stack) {
        method_7668();
    }

    public class_1799 method_7671(int amount) {
        return field_7871.method_5434(field_7875, amount);
    }

    // Takes up to min(count, max) items if the player may take from this slot; the result is
    // reported through method_7667.
    public class_1799 method_32753(int count, int max, class_1657 player) {
        if (!method_7674(player)) {
            return class_1799.field_8037;
        }
        class_1799 taken = method_7671(Math.min(count, max));
        if (taken.method_7960()) {
            return class_1799.field_8037;
        }
        if (method_7677().method_7960()) {
            method_53512(class_1799.field_8037);
        }
        method_7667(player, taken);
        return taken;
    }

    // Puts up to count items of the stack here; returns what is left of it.
    public class_1799 method_32756(class_1799 stack, int count) {
        if (stack.method_7960() || !method_7680(stack)) {
            return stack;
        }
        class_1799 present = method_7677();
        int moved = Math.min(Math.min(count, stack.method_7947()), method_7676(stack) - present.method_7947());
        if (moved <= 0) {
            return stack;
        }
        if (present.method_7960()) {
            method_53512(stack.method_7971(moved));
        } else if (class_1799.method_31577(present, stack)) {
            stack.method_7934(moved);
            present.method_7933(moved);
            method_53512(present);
        }
        return stack;
    }
}
