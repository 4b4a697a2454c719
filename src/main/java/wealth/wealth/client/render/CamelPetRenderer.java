/*
 * Renders CamelPet with a class_7751 model built from the wealth camel_pet model layer and one
 * fixed camel texture.
 */
package wealth.wealth.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_5617;
import net.minecraft.class_7751;
import net.minecraft.class_927;

import wealth.wealth.pets.CamelPet;

@Environment(EnvType.CLIENT)
public class CamelPetRenderer extends class_927<CamelPet, class_7751<CamelPet>> {

    /**
     * Public, so the same layer key can be used outside this class; the constructor looks up its
     * part from the context by this key.
     */
    public static final class_5601 LAYER = new class_5601(
            class_2960.method_60655("wealth", "camel_pet"),
            "main"
    );

    public CamelPetRenderer(class_5617.class_5618 context) {
        super(
                context,
                new class_7751<>(context.method_32167(LAYER)),
                0.9f
        );
    }

    @Override
    public class_2960 method_3931(CamelPet entity) {
        return class_2960.method_60655("wealth", "textures/entity/camel_pet.png");
    }
}
