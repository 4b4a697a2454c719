// Stand-in for Minecraft's BlockEntityRenderDispatcher (class_824): renders block entities; nothing is drawn.
package net.minecraft;

public class class_824 {
    public class_824() {
    }

    public <E extends class_2586> boolean method_23077(E blockEntity, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        return false;
    }
}
