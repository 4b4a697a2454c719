// Stand-in for Minecraft's EntityAttributeInstance (class_1324): base value plus modifiers of one attribute.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class class_1324 {
    private final class_6880<class_1320> attribute;
    private final Consumer<class_1324> updateCallback;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public class_1324(class_6880<class_1320> attribute, Consumer<class_1324> updateCallback) {
        this.attribute = attribute;
        this.updateCallback = updateCallback;
        this.baseValue = attribute.comp_349().defaultValue();
    }

    class_6880<class_1320> attribute() {
        return attribute;
    }

    public double method_6201() {
        return baseValue;
    }

    public void method_6192(double value) {
        if (value == baseValue) {
            return;
        }
        baseValue = value;
        updateCallback.accept(this);
    }

    public class_1322 method_6199(class_2960 id) {
        return modifiers.get(id);
    }

    public void method_26837(class_1322 modifier) {
        if (modifiers.containsKey(modifier.comp_2447())) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute: " + modifier.comp_2447());
        }
        modifiers.put(modifier.comp_2447(), modifier);
        updateCallback.accept(this);
    }

    public boolean method_6200(class_2960 id) {
        boolean removed = modifiers.remove(id) != null;
        if (removed) {
            updateCallback.accept(this);
        }
        return removed;
    }

    // Added amounts first, then every multiply-total modifier as a factor of (1 + amount); then clamped.
    double value() {
        // Vanilla also has an add-multiplied-base operation, applied between these two passes, and
        // caches the result until a change marks it dirty; this stub has only two operations and
        // recomputes on each call. For example, base 4 with an added 2 and a multiply-total 0.5
        // gives (4 + 2) * 1.5 = 9.
        double value = baseValue;
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.comp_2450() == class_1322.class_1323.field_6328) {
                value += modifier.comp_2449();
            }
        }
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.comp_2450() == class_1322.class_1323.field_6331) {
                value *= 1.0 + modifier.comp_2449();
            }
        }
        return attribute.comp_349().clamp(value);
    }
}
