// Stand-in for Minecraft's Formatting (class_124): chat colours and text modifiers.
package net.minecraft;

/**
 * Holds only eleven of the game's formatting codes; others, such as black, white, reset or
 * underline, are absent.
 */
public enum class_124 {
    field_1077('2', 0x00AA00),
    field_1065('6', 0xFFAA00),
    field_1080('7', 0xAAAAAA),
    field_1063('8', 0x555555),
    field_1078('9', 0x5555FF),
    field_1060('a', 0x55FF55),
    field_1075('b', 0x55FFFF),
    field_1061('c', 0xFF5555),
    field_1054('e', 0xFFFF55),
    field_1067('l', null),
    field_1056('o', null);

    private final char code;
    private final Integer colorValue;

    class_124(char code, Integer colorValue) {
        this.code = code;
        this.colorValue = colorValue;
    }

    public boolean method_543() {
        return colorValue != null;
    }

    public Integer method_532() {
        return colorValue;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
