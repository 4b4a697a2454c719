/*
 * A wolf model for BigWolfPet that holds its tail in one fixed pose. The tail part is looked up by
 * name at construction. After each of the two superclass pose methods runs, the tail gets
 * field_3675 and field_3674 set to 0 and field_3654 set to 0.5, which overwrites whatever the
 * parent computed for it.
 */
package wealth.wealth.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_624;
import net.minecraft.class_630;

import wealth.wealth.pets.BigWolfPet;

@Environment(EnvType.CLIENT)
public class BigWolfPetModel extends class_624<BigWolfPet> {
    private final class_630 tail;

    public BigWolfPetModel(class_630 root) {
        super(root);
        this.tail = root.method_32086("tail");
    }

    @Override
    public void method_17133(BigWolfPet entity, float limbAngle, float limbDistance, float ageInTicks, float headYaw, float headPitch) {
        super.method_17133(entity, limbAngle, limbDistance, ageInTicks, headYaw, headPitch);
        if (this.tail != null) {
            this.tail.field_3675 = 0.0F;
            this.tail.field_3654 = 0.5F;
            this.tail.field_3674 = 0.0F;
        }
    }

    @Override
    public void method_17131(BigWolfPet entity, float limbAngle, float limbDistance, float tickDelta) {
        super.method_17131(entity, limbAngle, limbDistance, tickDelta);
        // Repeated here so the tail ends with the same values whichever of the two methods runs
        // last.
        if (this.tail != null) {
            this.tail.field_3675 = 0.0F;
            this.tail.field_3654 = 0.5F;
            this.tail.field_3674 = 0.0F;
        }
    }
}
