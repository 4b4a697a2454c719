// Stand-in for Minecraft's ItemRenderer (class_918): looks up item models; drawing does nothing.
package net.minecraft;

import java.util.Map;

public class class_918 {
    private final class_763 field_4732;

    // Stand-in constructors: only the model manager is needed (none given: no baked models).
    public class_918() {
        this(new class_1092(Map.of()));
    }

    public class_918(class_1092 modelManager) {
        this.field_4732 = new class_763(modelManager);
    }

    // The item's inventory model, e.g. minecraft:stick#inventory.
    public class_1087 method_4019(class_1799 stack, class_1937 world, class_1309 entity, int seed) {
        class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
        return field_4732.method_3303().method_4742(class_1091.method_61078(itemId));
    }

    public void method_23179(class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices,
                             class_4597 vertexConsumers, int light, int overlay, class_1087 model) {
    }

    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices,
                             class_4597 vertexConsumers, class_1937 world, int seed) {
    }
}
