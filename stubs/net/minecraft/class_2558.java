// Stand-in for Minecraft's ClickEvent (class_2558): an action and its value on a piece of text.
package net.minecraft;

public class class_2558 {
    private final class_2559 action;
    private final String value;

    public class_2558(class_2559 action, String value) {
        this.action = action;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2558 e && e.action == action && e.value.equals(value);
    }

    @Override
    public int hashCode() {
        return action.hashCode() * 31 + value.hashCode();
    }

    @Override
    public String toString() {
        return "ClickEvent{action=" + action + ", value='" + value + "'}";
    }

    public enum class_2559 {
        field_11749
    }
}
