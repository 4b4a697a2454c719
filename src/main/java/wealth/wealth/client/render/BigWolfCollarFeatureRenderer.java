/*
 * Draws a collar over a BigWolfPet by redrawing the context's wolf model with the vanilla collar
 * texture. It draws only when method_6181 is true and method_5767 is false. Golden wolves are
 * tinted with a fixed color, and all others use the color from class_1767.field_7966.
 */
package wealth.wealth.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1767;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_624;
import net.minecraft.class_922;

import wealth.wealth.pets.BigWolfPet;

@Environment(EnvType.CLIENT)
public class BigWolfCollarFeatureRenderer extends class_3887<BigWolfPet, class_624<BigWolfPet>> {
    private static final class_2960 COLLAR_TEX = class_2960.method_60655("minecraft", "textures/entity/wolf/wolf_collar.png");

    public BigWolfCollarFeatureRenderer(class_3883<BigWolfPet, class_624<BigWolfPet>> ctx) {
        super(ctx);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertices, int light,
                            BigWolfPet wolf, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        if (!wolf.method_6181() || wolf.method_5767()) return;
        // Golden wolves get the constant as it stands, and every other wolf gets the same dye
        // color, so collars never differ between ordinary wolves.
        int color = wolf.isGolden() ? 0xFFFFD700 : class_1767.field_7966.method_7787();
        class_4588 vc = vertices.getBuffer(class_1921.method_23578(COLLAR_TEX));
        class_624<BigWolfPet> wolfModel = this.method_17165();
        wolfModel.method_2828(matrices, vc, light, class_922.method_23622(wolf, 0.0F), color);
    }
}
