/*
 * Builds a literal text whose style starts from class_2583.field_24360, then sets the font
 * identifier built from namespace and fontId, and the given colour.
 */
package wealth.wealth.events;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;

public class TooltipTextHelper {
    public static class_2561 styledFont(String text, String namespace, String fontId, class_124 color) {
        return class_2561.method_43470(text).method_10862(
                class_2583.field_24360
                        .method_27704(class_2960.method_60655(namespace, fontId))
                        .method_10977(color)
        );
    }
}
