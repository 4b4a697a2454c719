// Stand-in for Minecraft's PointOfInterestStorage (class_4153): points of interest read off a world's block states.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class class_4153 {
    // The point of interest types this stand-in knows, with their keys.
    private static final List<class_6880.class_6883<class_4158>> TYPES = List.of(
            new class_6880.class_6883<>(class_7477.field_39295, new class_4158(state -> state.method_26204() instanceof class_2423)));

    private final class_1937 world;

    public class_4153(class_1937 world) {
        this.world = world;
    }

    // Nothing to load: the points are computed from the world's blocks when queried.
    public void method_22439(class_1924 world, class_2338 pos, int radius) {
    }

    public Stream<class_4156> method_22383(Predicate<class_6880<class_4158>> typePredicate, class_2338 pos, int radius, class_4155 status) {
        return world.blockStates().entrySet().stream()
                .filter(e -> Math.abs(e.getKey().method_10263() - pos.method_10263()) <= radius
                        && Math.abs(e.getKey().method_10260() - pos.method_10260()) <= radius)
                .sorted(Map.Entry.comparingByKey())
                .flatMap(e -> TYPES.stream()
                        .filter(type -> type.comp_349().contains(e.getValue()) && typePredicate.test(type))
                        .map(type -> new class_4156(e.getKey(), type)));
    }

    public enum class_4155 {
        // ANY
        field_18489
    }
}
