// Stand-in for Minecraft's StatusEffectInstance (class_1293): an effect with duration and amplifier.
package net.minecraft;

public class class_1293 {
    private static final int INFINITE = -1;

    private final class_6880<class_1291> type;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean showParticles;
    private boolean showIcon;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier) {
        this(type, duration, amplifier, false, true, true);
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }

    public class_1293(class_1293 other) {
        this(other.type, other.duration, other.amplifier, other.ambient, other.showParticles, other.showIcon);
    }

    class_6880<class_1291> type() {
        return type;
    }

    int duration() {
        return duration;
    }

    int amplifier() {
        return amplifier;
    }

    boolean isInfinite() {
        return duration == INFINITE;
    }

    // Takes over the stronger amplifier, or the longer duration at equal amplifier; true when changed.
    boolean upgrade(class_1293 other) {
        boolean changed = false;
        // Unlike the game, a weaker but longer effect is dropped here rather than kept hidden to
        // resume once the stronger one runs out.
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        } else if (other.amplifier == amplifier && lastsShorterThan(other)) {
            duration = other.duration;
            changed = true;
        }
        if (other.ambient != ambient || other.showParticles != showParticles || other.showIcon != showIcon) {
            ambient = other.ambient;
            showParticles = other.showParticles;
            showIcon = other.showIcon;
            changed = true;
        }
        return changed;
    }

    private boolean lastsShorterThan(class_1293 other) {
        return !isInfinite() && (other.isInfinite() || duration < other.duration);
    }

    // One tick on the entity: runs the effect's update and counts down; false when it has ended.
    boolean tick(class_1309 entity) {
        if (!isInfinite() && duration <= 0) {
            return false;
        }
        class_1291 effect = type.comp_349();
        // Passes the duration even when it is infinite (-1); the game passes the entity's age for
        // infinite effects.
        if (effect.method_5552(duration, amplifier) && !effect.method_5572(entity, amplifier)) {
            return false;
        }
        if (!isInfinite()) {
            duration--;
        }
        return isInfinite() || duration > 0;
    }

    @Override
    public String toString() {
        return type.comp_349() + " x " + (amplifier + 1) + ", Duration: " + duration;
    }
}
