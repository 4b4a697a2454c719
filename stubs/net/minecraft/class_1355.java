// Stand-in for Minecraft's GoalSelector (class_1355): the goals of a mob by priority; they are stored, not run.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

public class class_1355 {
    private final Set<class_4135> goals = new LinkedHashSet<>();

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new class_4135(priority, goal));
    }

    // The live set: the mod edits it in place.
    public Set<class_4135> method_35115() {
        return goals;
    }
}
