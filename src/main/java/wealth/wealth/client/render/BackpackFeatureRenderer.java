/*
 * Draws the item in the class_1304.field_6174 slot on an entity, but only when it is the
 * BACKPACK_CHEST item. The stack is rendered through the client's item renderer after the matrix
 * stack is moved and turned. The whole draw is wrapped so that a failure skips only the backpack,
 * and the matrix state is always restored.
 */
package wealth.wealth.client.render;

import net.minecraft.class_1087;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_591;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_918;

import wealth.wealth.item.ModItems;

public class BackpackFeatureRenderer extends class_3887<class_1309, class_591<class_1309>> {

    public BackpackFeatureRenderer(class_3883<class_1309, class_591<class_1309>> context) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 ms, class_4597 vcp, int light, class_1309 player,
                            float limbAngle, float limbDistance, float tickDelta,
                            float animationProgress, float headYaw, float headPitch) {
        // Stops when the client's field_1687 is null, before any matrix state is touched.
        if (class_310.method_1551().field_1687 == null) return;

        class_1799 stack = player.method_6118(class_1304.field_6174);
        if (!stack.method_31574(ModItems.BACKPACK_CHEST)) return;

        ms.method_22903();
        try {
            // Moves by 0.46875 on the second axis and 0.25 on the third, then applies two
            // 180-degree turns. Each turn acts on the already-moved frame, so changing the order
            // changes where the backpack appears.
            ms.method_46416(0, 0.46875f, 0.25f);
            ms.method_22907(class_7833.field_40716.rotationDegrees(180.0f));
            ms.method_22907(class_7833.field_40718.rotationDegrees(180.0f));
            class_918 itemRenderer = class_310.method_1551().method_1480();
            // The seed passed to the model lookup comes from the entity itself through
            // method_5628.
            int seed = player.method_5628();

            class_1087 model = itemRenderer.method_4019(stack, player.method_37908(), player, seed);
            itemRenderer.method_23179(
                    stack,
                    class_811.field_4315,
                    false,
                    ms,
                    vcp,
                    light,
                    class_4608.field_21444,  // OverlayTexture.DEFAULT_UV 대체
                    model
            );
        } catch (Exception e) {
            // 렌더링 실패 시 백팩만 건너뜀
        } finally {
            // Runs after both success and failure, undoing the method_22903 call above so later
            // layers see the matrices unchanged.
            ms.method_22909();
        }
    }
}
