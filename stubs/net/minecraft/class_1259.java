// Stand-in for Minecraft's BossBar (class_1259): name, colour, style and progress.
package net.minecraft;

public abstract class class_1259 {
    private final class_2561 name;
    private final class_1260 color;
    private final class_1261 style;
    private float percent = 1.0f;

    protected class_1259(class_2561 name, class_1260 color, class_1261 style) {
        this.name = name;
        this.color = color;
        this.style = style;
    }

    public void method_5408(float percent) {
        this.percent = percent;
    }

    @Override
    public String toString() {
        return "BossBar[" + name.getString() + ", " + color + ", " + style + ", " + percent + "]";
    }

    /**
     * One colour and one style constant only; the game's enums hold several.
     */
    public enum class_1260 {
        field_5785
    }

    public enum class_1261 {
        field_5795
    }
}
