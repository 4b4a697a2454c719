// Stand-in for Minecraft's StatusEffect (class_1291): category, colour and the attribute modifiers it applies.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1291 {
    private final class_4081 category;
    private final int color;
    private final Map<class_6880<class_1320>, class_1322> attributeModifiers = new LinkedHashMap<>();

    protected class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    // Returns false when the effect should end early.
    public boolean method_5572(class_1309 entity, int amplifier) {
        return true;
    }

    public boolean method_5552(int duration, int amplifier) {
        return false;
    }

    public class_1291 method_5566(class_6880<class_1320> attribute, class_2960 id, double amount, class_1322.class_1323 operation) {
        attributeModifiers.put(attribute, new class_1322(id, amount, operation));
        return this;
    }

    // Modifier amounts grow with the level: amount * (amplifier + 1).
    void forEachModifier(int amplifier, java.util.function.BiConsumer<class_6880<class_1320>, class_1322> consumer) {
        attributeModifiers.forEach((attribute, modifier) -> consumer.accept(attribute,
                new class_1322(modifier.comp_2447(), modifier.comp_2449() * (amplifier + 1), modifier.comp_2450())));
    }
}
