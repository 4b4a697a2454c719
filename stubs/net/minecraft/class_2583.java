// Stand-in for Minecraft's Style (class_2583): immutable colour, modifiers, click event and font of text.
package net.minecraft;

import java.util.Objects;

public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, null, null, null, null, null);

    private final Integer color;
    private final Boolean bold;
    private final Boolean italic;
    private final Boolean underlined;
    private final class_2558 clickEvent;
    private final class_2960 font;

    private class_2583(Integer color, Boolean bold, Boolean italic, Boolean underlined, class_2558 clickEvent, class_2960 font) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.clickEvent = clickEvent;
        this.font = font;
    }

    public class_2583 method_36139(int rgb) {
        return new class_2583(rgb & 0xFFFFFF, bold, italic, underlined, clickEvent, font);
    }

    // Sets the colour of a colour formatting; a modifier formatting clears the colour.
    public class_2583 method_10977(class_124 formatting) {
        Integer c = formatting != null && formatting.method_543() ? formatting.method_532() : null;
        return new class_2583(c, bold, italic, underlined, clickEvent, font);
    }

    public class_2583 method_10982(Boolean value) {
        return new class_2583(color, value, italic, underlined, clickEvent, font);
    }

    public class_2583 method_10978(Boolean value) {
        return new class_2583(color, bold, value, underlined, clickEvent, font);
    }

    public class_2583 method_30938(Boolean value) {
        return new class_2583(color, bold, italic, value, clickEvent, font);
    }

    public class_2583 method_10958(class_2558 event) {
        return new class_2583(color, bold, italic, underlined, event, font);
    }

    public class_2583 method_27704(class_2960 fontId) {
        return new class_2583(color, bold, italic, underlined, clickEvent, fontId);
    }

    // Applies a formatting: colours set the colour, modifiers switch on bold or italic.
    public class_2583 method_27706(class_124 formatting) {
        if (formatting.method_543()) {
            return method_10977(formatting);
        }
        if (formatting == class_124.field_1067) {
            return method_10982(true);
        }
        if (formatting == class_124.field_1056) {
            return method_10978(true);
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2583 s && Objects.equals(color, s.color) && Objects.equals(bold, s.bold)
                && Objects.equals(italic, s.italic) && Objects.equals(underlined, s.underlined)
                && Objects.equals(clickEvent, s.clickEvent) && Objects.equals(font, s.font);
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, bold, italic, underlined, clickEvent, font);
    }

    @Override
    public String toString() {
        return "Style{color=" + (color == null ? null : String.format("#%06X", color)) + ", bold=" + bold + ", italic=" + italic
                + ", underlined=" + underlined + ", clickEvent=" + clickEvent + ", font=" + font + "}";
    }
}
