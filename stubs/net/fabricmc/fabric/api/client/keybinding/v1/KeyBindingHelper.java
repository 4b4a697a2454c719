// Stand-in for Fabric API's KeyBindingHelper: registers the mod's key bindings.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> REGISTERED = new ArrayList<>();

    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        // Unlike Fabric API, a distinct binding with an equal translation key passes.
        for (class_304 existing : REGISTERED) {
            if (existing == keyBinding) {
                throw new IllegalArgumentException("Attempted to register a key binding twice: " + keyBinding.method_1431());
            }
        }
        REGISTERED.add(keyBinding);
        return keyBinding;
    }
}
