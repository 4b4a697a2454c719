// Stand-in for Minecraft's TrackedDataHandler (class_2941): names the value type of a tracked data entry.
package net.minecraft;

public final class class_2941<T> {
    private final String name;

    class_2941(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
