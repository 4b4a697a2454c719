/*
 * A class_7310 renderer whose method_42744 returns one fixed wealth texture for every entity and
 * ignores its argument; construction is left entirely to the superclass.
 */
package wealth.wealth.client.render;

import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_7298;
import net.minecraft.class_7310;

public class CustomAllayRenderer extends class_7310 {

    private static final class_2960 CUSTOM_TEXTURE =
            class_2960.method_60655("wealth", "textures/entity/allay_effect.png");

    public CustomAllayRenderer(class_5617.class_5618 context) {
        super(context);
    }

    public class_2960 method_42744(class_7298 entity) {
        return CUSTOM_TEXTURE;
    }
}
