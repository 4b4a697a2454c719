// Stand-in for Minecraft's EquipmentSlot (class_1304): hand and armor slots with their index.
package net.minecraft;

public enum class_1304 {
    field_6173(true, 0),
    field_6171(true, 1),
    field_6166(false, 0),
    field_6172(false, 1),
    field_6174(false, 2),
    field_6169(false, 3);

    private final boolean hand;
    private final int entityId;

    class_1304(boolean hand, int entityId) {
        this.hand = hand;
        this.entityId = entityId;
    }

    public int method_5927() {
        return entityId;
    }

    boolean isHand() {
        return hand;
    }
}
