// Stand-in for Minecraft's DyeColor (class_1767): the dye colours the mod reads.
package net.minecraft;

public enum class_1767 {
    field_7966(0x3C44AA);

    private final int entityColor;

    class_1767(int rgb) {
        this.entityColor = 0xFF000000 | rgb;
    }

    public int method_7787() {
        return entityColor;
    }
}
