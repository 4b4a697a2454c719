// Stand-in for Minecraft's ToolComponent (class_9424) and its Rule (class_9425): mining speeds per block.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public final class class_9424 {
    private final List<class_9425> rules;
    private final float defaultMiningSpeed;
    private final int damagePerBlock;

    public class_9424(List<class_9425> rules, float defaultMiningSpeed, int damagePerBlock) {
        this.rules = List.copyOf(rules);
        this.defaultMiningSpeed = defaultMiningSpeed;
        this.damagePerBlock = damagePerBlock;
    }

    public List<class_9425> rules() {
        return rules;
    }

    public float defaultMiningSpeed() {
        return defaultMiningSpeed;
    }

    public int damagePerBlock() {
        return damagePerBlock;
    }

    // The first matching rule with a speed wins; otherwise the default speed.
    public float getSpeed(class_2680 state) {
        for (class_9425 rule : rules) {
            if (rule.speed().isPresent() && rule.matches(state)) {
                return rule.speed().get();
            }
        }
        return defaultMiningSpeed;
    }

    /**
     * Unlike Minecraft's rule, this one keeps no flag for whether a matching block drops its loot,
     * and the tool here offers no check for correct drops.
     */
    public static final class class_9425 {
        private final List<class_2248> blocks;
        private final class_6862<class_2248> tag;
        private final Optional<Float> speed;

        private class_9425(List<class_2248> blocks, class_6862<class_2248> tag, Optional<Float> speed) {
            this.blocks = blocks;
            this.tag = tag;
            this.speed = speed;
        }

        public static class_9425 method_58431(List<class_2248> blocks, float speed) {
            return new class_9425(List.copyOf(blocks), null, Optional.of(speed));
        }

        public static class_9425 method_58433(class_6862<class_2248> tag, float speed) {
            return new class_9425(List.of(), tag, Optional.of(speed));
        }

        public Optional<Float> speed() {
            return speed;
        }

        boolean matches(class_2680 state) {
            return tag != null ? state.method_26164(tag) : blocks.contains(state.method_26204());
        }
    }
}
