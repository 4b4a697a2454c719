/*
 * Draws a block entity as a stack of flat textured squares, one per bill reported by the entity.
 * The pose is moved to the block's horizontal centre. Each bill then gets its own pushed pose,
 * raised 0.02 blocks per index, and emits four vertices into one render-layer buffer for the bill
 * texture, using the light and overlay passed in. Nothing is drawn when the count is zero or
 * negative.
 */
package wealth.wealth.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_827;

import wealth.wealth.entity.MataimShkalimEntity;

@Environment(EnvType.CLIENT)
public class MataimShkalimEntityRenderer implements class_827<MataimShkalimEntity> {

    private static final class_2960 BILL_TEXTURE = class_2960.method_60655("wealth", "textures/item/mataim.png");

    public MataimShkalimEntityRenderer() {
    }

    @Override
    public void method_3569(MataimShkalimEntity entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        int billCount = entity.getBillCount();
        
        // Не рендерим ничего, если нет купюр
        if (billCount <= 0) {
            return;
        }

        matrices.method_22903();
        // Moves to the centre of the block's footprint, so the squares built around the origin
        // below are centred on the block.
        matrices.method_22904(0.5, 0.0, 0.5);

        // Рендерим купюры в виде простых плоских квадов
        class_4588 consumer = vertexConsumers.getBuffer(class_1921.method_23576(BILL_TEXTURE));
        
        // Half the side length: the corners sit at ±0.3, so each bill is a 0.6-block square.
        float billSize = 0.3f; // Размер купюры
        
        // Простая стопка купюр - выложены друг на друга
        for (int i = 0; i < billCount; i++) {
            // The per-bill push makes each height offset start from the same base instead of
            // accumulating; for example, the fourth bill (i = 3) sits exactly 0.06 above the
            // first.
            matrices.method_22903();
            float y = 0.02f * i; // Каждая следующая купюра выше на 0.02 блока
            matrices.method_22904(0, y, 0);
            
            // Рендерим купюру как плоский квад
            class_4587.class_4665 entry = matrices.method_23760();
            
            // Простой плоский квад
            consumer.method_22918(entry.method_23761(), -billSize, 0, billSize)
                    .method_1336(255, 255, 255, 255)
                    .method_22913(0.0f, 0.0f)
                    .method_22922(overlay)
                    .method_60803(light)
                    .method_60831(entry, 0.0f, 1.0f, 0.0f);
            // With the vertices before and after, this walks the corners (-,+), (+,+), (+,-),
            // (-,-) with UVs (0,0), (1,0), (1,1), (0,1), so the whole texture spans the square.
            // Every vertex carries full white colour, the given overlay and light, and an upward
            // normal.
            consumer.method_22918(entry.method_23761(), billSize, 0, billSize)
                    .method_1336(255, 255, 255, 255)
                    .method_22913(1.0f, 0.0f)
                    .method_22922(overlay)
                    .method_60803(light)
                    .method_60831(entry, 0.0f, 1.0f, 0.0f);
            consumer.method_22918(entry.method_23761(), billSize, 0, -billSize)
                    .method_1336(255, 255, 255, 255)
                    .method_22913(1.0f, 1.0f)
                    .method_22922(overlay)
                    .method_60803(light)
                    .method_60831(entry, 0.0f, 1.0f, 0.0f);
            consumer.method_22918(entry.method_23761(), -billSize, 0, -billSize)
                    .method_1336(255, 255, 255, 255)
                    .method_22913(0.0f, 1.0f)
                    .method_22922(overlay)
                    .method_60803(light)
                    .method_60831(entry, 0.0f, 1.0f, 0.0f);
            
            // Pops the per-bill pose before the next index, keeping pushes and pops balanced
            // across the loop.
            matrices.method_22909();
        }

        matrices.method_22909();
    }

    @Override
    public boolean method_3563(MataimShkalimEntity blockEntity) {
        return false;
    }
}
