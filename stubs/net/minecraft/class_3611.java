// Stand-in for Minecraft's Fluid (class_3611): a fluid kind with its default fluid state.
package net.minecraft;

public class class_3611 {
    private final String name;
    private final class_3610 defaultState;

    // Stand-in constructor (the fluids are made in class_3612).
    public class_3611(String name) {
        this.name = name;
        this.defaultState = new class_3610(this);
    }

    public class_3610 method_15785() {
        return defaultState;
    }

    @Override
    public String toString() {
        return "Fluid{" + name + "}";
    }
}
