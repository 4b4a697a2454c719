// Stand-in for Minecraft's StorageMinecartEntity (class_1693): a minecart holding items.
package net.minecraft;

public abstract class class_1693 extends class_1688 {
    private final class_2371<class_1799> inventory;

    protected class_1693(class_1299<?> type, class_1937 world, int size) {
        super(type, world);
        this.inventory = class_2371.method_10213(size, class_1799.field_8037);
    }

    /**
     * Unlike Minecraft, no pending loot table is generated before this read.
     */
    public class_1799 method_5438(int slot) {
        return inventory.get(slot);
    }

    public void method_5447(int slot, class_1799 stack) {
        inventory.set(slot, stack);
    }

    public void method_5448() {
        inventory.clear();
    }
}
