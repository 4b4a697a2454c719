// Stand-in for Minecraft's FoodComponent (class_4174) with its Builder (class_4175) and effect entries (class_9423).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Compares by identity, unlike Minecraft's food component, a record that compares by its values.
 */
public final class class_4174 {
    private final int nutrition;
    private final float saturation;
    private final boolean alwaysEdible;
    private final int eatTicks;
    private final List<class_9423> effects;

    private class_4174(int nutrition, float saturation, boolean alwaysEdible, int eatTicks, List<class_9423> effects) {
        this.nutrition = nutrition;
        this.saturation = saturation;
        this.alwaysEdible = alwaysEdible;
        this.eatTicks = eatTicks;
        this.effects = List.copyOf(effects);
    }

    public int nutrition() {
        return nutrition;
    }

    public float saturation() {
        return saturation;
    }

    public boolean canAlwaysEat() {
        return alwaysEdible;
    }

    int eatTicks() {
        return eatTicks;
    }

    public List<class_9423> effects() {
        return effects;
    }

    public static final class class_9423 {
        private final class_1293 effect;
        private final float probability;

        class_9423(class_1293 effect, float probability) {
            this.effect = effect;
            this.probability = probability;
        }

        // A fresh instance per eat, so the template's duration is never used up.
        public class_1293 createEffect() {
            return new class_1293(effect);
        }

        public float probability() {
            return probability;
        }
    }

    public static class class_4175 {
        private int nutrition;
        private float saturationModifier;
        private boolean alwaysEdible;
        /**
         * Eating time is kept as 32 ticks here, where Minecraft's builder keeps it as seconds, 1.6
         * by default, the same time at 20 ticks a second.
         */
        private int eatTicks = 32;
        private final List<class_9423> effects = new ArrayList<>();

        public class_4175() {
        }

        public class_4175 method_19238(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        public class_4175 method_19237(float saturationModifier) {
            this.saturationModifier = saturationModifier;
            return this;
        }

        public class_4175 method_19240() {
            this.alwaysEdible = true;
            return this;
        }

        public class_4175 method_19239(class_1293 effect, float chance) {
            this.effects.add(new class_9423(effect, chance));
            return this;
        }

        public class_4174 method_19242() {
            return new class_4174(nutrition, nutrition * saturationModifier * 2.0f, alwaysEdible, eatTicks, effects);
        }
    }
}
