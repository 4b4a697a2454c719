/*
 * Holds a backpack's slot list and a UUID, and converts both to and from a codec form. The
 * constructors, setSlot and decoding each replace any stack that isValid rejects with
 * class_1799.field_8037. Encoding drops empty stacks and decoding always yields 9 slots, so after
 * a round trip the content is packed toward the front.
 */
package wealth.wealth.components;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_2371;

/**
 * Class for saving interior of the backpack
 */
public class BackpackInventoryComponent {
    /**
     * The list passed to the constructor is kept and cleaned in place, not copied, so the caller
     * and getInventory share it.
     */
    private final class_2371<class_1799> inventory;
    private final UUID uuid;

    public BackpackInventoryComponent(class_2371<class_1799> inventory) {
        this(inventory, UUID.randomUUID());
    }

    public BackpackInventoryComponent(class_2371<class_1799> inventory, UUID uuid) {
        this.inventory = inventory;
        this.uuid = uuid;

        // Очищаем невалидные стаки при создании
        for (int i = 0; i < inventory.size(); i++) {
            class_1799 stack = inventory.get(i);
            if (!isValid(stack)) {
                inventory.set(i, class_1799.field_8037);
            }
        }
    }

    /**
     * The fields map to the two-argument constructor in order, so a decoded backpack keeps its
     * stored uuid rather than drawing a new random one. The uuid travels in its string form.
     */
    public static final Codec<BackpackInventoryComponent> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.list(class_1799.field_24671).xmap(BackpackInventoryComponent::toDefaultedList, BackpackInventoryComponent::toList)
                    .fieldOf("inventory").forGetter(BackpackInventoryComponent::getInventory),

            Codec.STRING.xmap(UUID::fromString, UUID::toString)
                    .fieldOf("uuid").forGetter(BackpackInventoryComponent::getUuid)
    ).apply(instance, BackpackInventoryComponent::new));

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

    /**
     * A stack counts as valid only if it is non-null, method_7960() is false and method_7947() is
     * above zero.
     */
    private static boolean isValid(class_1799 stack) {
        return stack != null && !stack.method_7960() && stack.method_7947() > 0;
    }

    public UUID getUuid() {
        return uuid;
    }

    // Преобразуем List -> DefaultedList<ItemStack> (9 слотов)
    private static class_2371<class_1799> toDefaultedList(List<class_1799> items) {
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
            // если пустой — не добавляем вообще
        }
        return list;
    }
}
