// Stand-in for Fabric's EquipmentSlotProvider: picks the equipment slot an item goes to.
package net.fabricmc.fabric.api.item.v1;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

@FunctionalInterface
public interface EquipmentSlotProvider {
    class_1304 getPreferredEquipmentSlot(class_1309 entity, class_1799 stack);
}
