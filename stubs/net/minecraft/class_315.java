// Stand-in for Minecraft's GameOptions (class_315): the enabled resource pack list, the key bindings and the options the mod reads.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;
import wealth.wealth.mixin.GameOptionsAccessor;

// Implements the mod's accessor interface as the host's mixin would.
public class class_315 implements GameOptionsAccessor {
    public List<String> field_1887 = new ArrayList<>();
    public final class_304 field_1903 = new class_304("key.jump", class_3675.class_307.field_1668, GLFW.GLFW_KEY_SPACE, "key.categories.movement");
    public final class_304 field_1832 = new class_304("key.sneak", class_3675.class_307.field_1668, GLFW.GLFW_KEY_LEFT_SHIFT, "key.categories.movement");
    public final class_304 field_1890 = new class_304("key.chat", class_3675.class_307.field_1668, GLFW.GLFW_KEY_T, "key.categories.multiplayer");
    private final class_7172<class_5365> graphicsMode = new class_7172<>();
    private final class_7172<class_4063> cloudRenderMode = new class_7172<>();
    private final class_7172<Integer> viewDistance = new class_7172<>();

    @Override
    public class_7172<class_5365> getGraphicsMode() {
        return this.graphicsMode;
    }

    @Override
    public class_7172<class_4063> getCloudRenderMode() {
        return this.cloudRenderMode;
    }

    @Override
    public class_7172<Integer> getViewDistance() {
        return this.viewDistance;
    }
}
