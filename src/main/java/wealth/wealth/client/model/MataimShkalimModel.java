/*
 * Builds and draws a stack of up to 54 thin textured tiles whose visible count can change on each
 * render. getTexturedModelData defines the tiles as children named cube_0 to cube_53. The
 * constructor looks each one up by that name from the given root, and renderByBillCount then draws
 * the first count of them and hides the rest.
 */
package wealth.wealth.client.model;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

public class MataimShkalimModel {
    public static final class_5601 LAYER_LOCATION =
            new class_5601(class_2960.method_60655("wealth", "mataim_shkalim_block"), "main");

    private static final class_2960 TEXTURE = class_2960.method_60655("wealth", "textures/item/mataim.png");
    private final class_630 root;
    /**
     * This length must equal the 54 in getTexturedModelData, since both sides rely on the same
     * cube_i names.
     */
    private final class_630[] cubes = new class_630[54];

    public MataimShkalimModel(class_630 root) {
        this.root = root;

        // Каждый куб добавлен отдельно, чтобы можно было включать/выключать
        for (int i = 0; i < cubes.length; i++) {
            cubes[i] = root.method_32086("cube_" + i);
        }
    }

    /**
     * Рендер конкретного количества кубов.
     */
    public void renderByBillCount(class_4587 matrices, class_4597 vertexConsumers,
                                  int light, int overlay, int count) {
        class_4588 buffer = vertexConsumers.getBuffer(class_1921.method_23580(TEXTURE));
        matrices.method_22903();
        matrices.method_22904(0.5, -1.0, 0.5);

        // Every call rewrites each tile's visibility flag, so a smaller count after a larger one
        // hides the extra tiles again. A count of 3 draws tiles 0 to 2, a count of 0 or less draws
        // none, and 54 or more draws all.
        for (int i = 0; i < cubes.length; i++) {
            if (i < count) {
                cubes[i].field_3665 = true; // показываем только нужные
                cubes[i].method_22698(matrices, buffer, light, overlay);
            } else {
                cubes[i].field_3665 = false; // скрываем остальные
            }
        }

        matrices.method_22909();
    }

    /**
     * Создание модели с 54 кубиками, каждый отдельно.
     */
    public static class_5607 getTexturedModelData() {
        class_5609 modelData = new class_5609();
        class_5610 root = modelData.method_32111();

        // Each tile is 8 by 1 by 8 and sits 0.1 above the previous one, so tile 10 is placed at 24
        // + 1.0 = 25.0 and tile 53 at 29.3.
        for (int i = 0; i < 54; i++) {
            root.method_32117("cube_" + i,
                    class_5606.method_32108()
                            .method_32101(0, 0)
                            .method_32097(-4.0F, 0.0F, -4.0F, 8F, 1F, 8F), // тонкие плитки
                    class_5603.method_32090(0F, 24F + i * 0.1F, 0F)); // каждая следующая смещена на 0.1
        }

        return class_5607.method_32110(modelData, 64, 64);
    }

    public class_630 getCube(int index) {
        // An out-of-range index returns null instead of throwing, so callers must check the
        // result.
        if (index < 0 || index >= cubes.length) return null;
        return cubes[index];
    }
}
