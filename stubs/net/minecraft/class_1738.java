// Stand-in for Minecraft's ArmorItem (class_1738): a slot and a protection value.
package net.minecraft;

public class class_1738 extends class_1792 {
    private final class_1304 slotType;
    private final int protection;

    // Stand-in constructor: the real one reads these from an armor material.
    public class_1738(class_1304 slotType, int protection, class_1792.class_1793 settings) {
        super(settings);
        this.slotType = slotType;
        this.protection = protection;
    }

    public class_1304 method_7685() {
        return slotType;
    }

    public int method_7687() {
        return protection;
    }
}
