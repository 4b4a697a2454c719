/*
 * Renders BigWolfPet with a BigWolfPetModel built from the class_5602.field_27636 layer and adds
 * the collar layer. It picks the golden or vanilla wolf texture from isGolden and grows the entity
 * with its level.
 */
package wealth.wealth.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_624;
import net.minecraft.class_927;

import wealth.wealth.pets.BigWolfPet;

@Environment(EnvType.CLIENT)
public class BigWolfPetRenderer extends class_927<BigWolfPet, class_624<BigWolfPet>> {
    private static final class_2960 VANILLA = class_2960.method_60655("minecraft", "textures/entity/wolf/wolf.png");
    private static final class_2960 GOLDEN = class_2960.method_60655("wealth", "textures/entity/wolf_gold.png");

    public BigWolfPetRenderer(class_5617.class_5618 ctx) {
        super(ctx, new BigWolfPetModel(ctx.method_32167(class_5602.field_27636)), 0.5F);
        this.method_4046(new BigWolfCollarFeatureRenderer(this));
    }

    @Override
    public class_2960 method_3931(BigWolfPet e) {
        return e.isGolden() ? GOLDEN : VANILLA;
    }

    @Override
    protected void method_4042(BigWolfPet wolf, class_4587 matrices, float tickDelta) {
        // Each level above 1 adds 1% to the size: level 1 gives 1.0, level 11 gives 1.1, and level
        // 0 would give 0.99.
        float s = 1.0f + (wolf.getLevel() - 1) * 0.01f;
        // Applied before super.method_4042, so it stacks with any transform that call adds.
        matrices.method_22905(s, s, s);
        super.method_4042(wolf, matrices, tickDelta);
    }
}
