// Stand-in for Minecraft's PointOfInterestType (class_4158): which block states form a point of interest.
package net.minecraft;

import java.util.function.Predicate;

public final class class_4158 {
    private final Predicate<class_2680> states;

    public class_4158(Predicate<class_2680> states) {
        this.states = states;
    }

    boolean contains(class_2680 state) {
        return states.test(state);
    }
}
