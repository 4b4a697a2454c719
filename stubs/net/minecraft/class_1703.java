// Stand-in for Minecraft's ScreenHandler (class_1703): a menu's slots and the cursor stack.
package net.minecraft;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    public final int field_7763;
    private final class_3917<?> type;
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> method_17358() {
        return type;
    }

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }

    public class_1799 method_34255() {
        return cursorStack;
    }

    public void method_34254(class_1799 stack) {
        cursorStack = stack;
    }

    public abstract boolean method_7597(class_1657 player);

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public void method_7609(class_1263 inventory) {
        method_7623();
    }

    // Nothing is synced to a remote client in the stand-in.
    public void method_7623() {
    }

    // A stack left on the cursor goes back to the player, or is dropped when it does not fit.
    public void method_7595(class_1657 player) {
        if (!cursorStack.method_7960()) {
            class_1799 stack = cursorStack;
            cursorStack = class_1799.field_8037;
            if (!player.method_31548().method_7394(stack)) {
                player.method_7328(stack, false);
            }
        }
    }

    // Moves the stack into slots [start, end): first onto equal stacks, then into empty slots
    // that accept it. The stack shrinks by what moved; true when anything moved.
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        if (stack.method_7914() > 1) {
            for (int n = 0; n < end - start && !stack.method_7960(); n++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - n : start + n);
                class_1799 present = slot.method_7677();
                if (!present.method_7960() && class_1799.method_31577(stack, present)) {
                    int max = slot.method_7676(present);
                    int room = max - present.method_7947();
                    if (room > 0) {
                        int amount = Math.min(room, stack.method_7947());
                        stack.method_7934(amount);
                        present.method_7933(amount);
                        slot.method_7668();
                        moved = true;
                    }
                }
            }
        }
        for (int n = 0; n < end - start && !stack.method_7960(); n++) {
            class_1735 slot = field_7761.get(fromLast ? end - 1 - n : start + n);
            if (slot.method_7677().method_7960() && slot.method_7680(stack)) {
                int amount = Math.min(slot.method_7676(stack), stack.method_7947());
                slot.method_53512(stack.method_7971(amount));
                moved = true;
                break;
            }
        }
        return moved;
    }

    // A click on a slot (index -999: outside the menu). button 0 is the left, 1 the right button.
    // field_7790 picks up or puts down with the cursor, field_7794 is a shift-click (method_7601
    // repeated while it keeps returning a stack of the item still in the slot), field_7795 drops
    // one item (button 0) or the whole stack (button 1) from the slot.
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        if (actionType == class_1713.field_7790) {
            if (slotIndex == -999) {
                if (!cursorStack.method_7960()) {
                    player.method_7328(button == 0 ? cursorStack : cursorStack.method_7971(1), true);
                    if (button == 0) {
                        cursorStack = class_1799.field_8037;
                    }
                }
                return;
            }
            if (slotIndex < 0 || slotIndex >= field_7761.size()) {
                return;
            }
            pickup(field_7761.get(slotIndex), button, player);
        } else if (actionType == class_1713.field_7794) {
            if (slotIndex < 0 || slotIndex >= field_7761.size()) {
                return;
            }
            class_1735 slot = field_7761.get(slotIndex);
            if (!slot.method_7674(player)) {
                return;
            }
            class_1799 moved = method_7601(player, slotIndex);
            while (!moved.method_7960() && moved.method_7909() == slot.method_7677().method_7909()) {
                moved = method_7601(player, slotIndex);
            }
        } else if (actionType == class_1713.field_7795) {
            if (slotIndex < 0 || slotIndex >= field_7761.size() || !cursorStack.method_7960()) {
                return;
            }
            class_1735 slot = field_7761.get(slotIndex);
            int count = button == 0 ? 1 : slot.method_7677().method_7947();
            class_1799 dropped = slot.method_32753(count, Integer.MAX_VALUE, player);
            if (!dropped.method_7960()) {
                player.method_7328(dropped, true);
            }
        }
    }

    private void pickup(class_1735 slot, int button, class_1657 player) {
        class_1799 inSlot = slot.method_7677();
        if (inSlot.method_7960()) {
            if (!cursorStack.method_7960()) {
                int count = button == 0 ? cursorStack.method_7947() : 1;
                cursorStack = slot.method_32756(cursorStack, count);
            }
        } else if (slot.method_7674(player)) {
            if (cursorStack.method_7960()) {
                int count = button == 0 ? inSlot.method_7947() : (inSlot.method_7947() + 1) / 2;
                cursorStack = slot.method_32753(count, Integer.MAX_VALUE, player);
            } else if (slot.method_7680(cursorStack)) {
                if (class_1799.method_31577(inSlot, cursorStack)) {
                    int count = button == 0 ? cursorStack.method_7947() : 1;
                    cursorStack = slot.method_32756(cursorStack, count);
                } else if (cursorStack.method_7947() <= slot.method_7676(cursorStack)) {
                    class_1799 taken = slot.method_32753(inSlot.method_7947(), Integer.MAX_VALUE, player);
                    slot.method_53512(cursorStack);
                    cursorStack = taken;
                }
            } else if (class_1799.method_31577(inSlot, cursorStack)) {
                // An output slot: its whole stack joins the cursor if it fits there.
                int room = cursorStack.method_7914() - cursorStack.method_7947();
                if (inSlot.method_7947() <= room) {
                    class_1799 taken = slot.method_32753(inSlot.method_7947(), Integer.MAX_VALUE, player);
                    cursorStack.method_7933(taken.method_7947());
                }
            }
        }
        if (cursorStack.method_7960()) {
            cursorStack = class_1799.field_8037;
        }
    }
}
