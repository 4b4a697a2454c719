/*
 * Keeps a slot list that sanitizeInventory restricts to class_1744 stacks with counts from 1 to
 * 64, and converts it to and from a codec form. The constructor sanitizes any list it is given, so
 * decoded data passes both isValid in toDefaultedList and the class_1744 and count checks. setSlot
 * applies only isValid, so other stacks stay in place until sanitizeInventory runs again.
 * findFirstArrow returns the lowest matching slot index.
 */
package wealth.wealth.components;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.class_1744;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

public class QuiverInventoryComponent {
    private final class_2371<class_1799> inventory;

    public QuiverInventoryComponent(class_2371<class_1799> inventory) {
        // The given list is kept and edited in place rather than copied.
        this.inventory = inventory;
        sanitizeInventory();
    }

    public static final Codec<QuiverInventoryComponent> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.list(class_1799.field_24671).xmap(QuiverInventoryComponent::toDefaultedList, QuiverInventoryComponent::toList)
                    .fieldOf("inventory").forGetter(QuiverInventoryComponent::getInventory)
    ).apply(instance, QuiverInventoryComponent::new));

    public class_2371<class_1799> getInventory() {
        return inventory;
    }

    public void setSlot(int index, class_1799 stack) {
        if (isValid(stack)) {
            inventory.set(index, stack);
        } else {
            inventory.set(index, class_1799.field_8037);
        }
    }

    public OptionalInt findFirstArrow() {
        for (int i = 0; i < inventory.size(); i++) {
            class_1799 stack = inventory.get(i);
            // Scans from slot 0, so the lowest index wins; an inventory with no such stack yields
            // OptionalInt.empty().
            if (!stack.method_7960() && stack.method_7909() instanceof class_1744) {
                return OptionalInt.of(i);
            }
        }
        return OptionalInt.empty();
    }

    private static boolean isValid(class_1799 stack) {
        return stack != null && !stack.method_7960() && stack.method_7947() > 0;
    }

    public void sanitizeInventory() {
        for (int i = 0; i < inventory.size(); i++) {
            class_1799 stack = inventory.get(i);
            // A stack is cleared if any check fails: a class_1744 stack of 65 is removed, as is a
            // stack of any count whose item is not a class_1744.
            if (!(stack.method_7909() instanceof class_1744) || stack.method_7947() <= 0 || stack.method_7947() > 64) {
                inventory.set(i, class_1799.field_8037);
            }
        }
    }

    // Преобразуем List -> DefaultedList<ItemStack> (9 слотов)
    private static class_2371<class_1799> toDefaultedList(List<class_1799> items) {
        // Decoded lists always get 9 slots. Because toList skips empty stacks, a round trip moves
        // later stacks down into earlier empty slots.
        class_2371<class_1799> defaultedList = class_2371.method_10213(9, class_1799.field_8037);
        for (int i = 0; i < Math.min(items.size(), defaultedList.size()); i++) {
            class_1799 stack = items.get(i);
            if (isValid(stack)) {
                defaultedList.set(i, stack);
            } else {
                defaultedList.set(i, class_1799.field_8037);
            }
        }
        return defaultedList;
    }

    // Преобразуем DefaultedList<ItemStack> -> List (без пустых)
    private static List<class_1799> toList(class_2371<class_1799> defaultedList) {
        List<class_1799> list = new ArrayList<>(defaultedList.size());
        for (class_1799 stack : defaultedList) {
            if (!stack.method_7960()) {
                list.add(stack);
            }
        }
        return list;
    }
}
