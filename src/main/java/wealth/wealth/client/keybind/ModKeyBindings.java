package wealth.wealth.client.keybind;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public class ModKeyBindings {
    /**
     * These fields stay null until register() runs, so any code reading them must run after it.
     * Two bindings share the "key.category.gui" category, while SUMMON_HELSING sits under
     * "key.category.halloween".
     */
    public static class_304 OPEN_CHEST_UI;
    public static class_304 PET_SIT;
    public static class_304 SUMMON_HELSING;

    public static void register() {
        // Регистрация кастомной кнопки K
        SUMMON_HELSING = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.wealth.summon_helsing",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_K,
                "key.category.halloween"
        ));
        OPEN_CHEST_UI = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.wealth.open_chest_ui",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_I,
                "key.category.gui"
        ));

        PET_SIT = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.wealth.pet_sit",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_G,
                "key.category.gui"
        ));
    }
}
