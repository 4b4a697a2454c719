// Stand-in for Minecraft's PotionContentsComponent (class_1844): which potion a bottle holds.
package net.minecraft;

import java.util.Objects;
import java.util.Optional;

/**
 * Always has a potion; Minecraft's can be empty and adds custom colour and effects.
 */
public final class class_1844 {
    private final Optional<class_6880<class_1842>> potion;

    public class_1844(class_6880<class_1842> potion) {
        this.potion = Optional.of(potion);
    }

    public boolean method_57401(class_6880<class_1842> other) {
        return potion.isPresent() && potion.get().comp_349() == other.comp_349();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_1844 other && other.potion.map(class_6880::comp_349).equals(potion.map(class_6880::comp_349));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(potion.map(class_6880::comp_349).orElse(null));
    }
}
