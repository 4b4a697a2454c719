// Stand-in for Minecraft's BuiltinModelItemRenderer (class_756): renders built-in item models; nothing is drawn.
package net.minecraft;

public class class_756 {
    private final class_824 blockEntityRenderDispatcher;
    private final class_5599 entityModelLoader;

    public class_756(class_824 blockEntityRenderDispatcher, class_5599 entityModelLoader) {
        this.blockEntityRenderDispatcher = blockEntityRenderDispatcher;
        this.entityModelLoader = entityModelLoader;
    }
}
