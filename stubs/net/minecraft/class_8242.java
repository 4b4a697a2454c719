// Stand-in for Minecraft's SignText (class_8242): four lines of a sign side, raw and filtered.
package net.minecraft;

/**
 * Holds only the lines, unlike Minecraft's SignText, which also carries a dye color and a glowing
 * flag.
 */
public class class_8242 {
    private final class_2561[] messages;
    private final class_2561[] filteredMessages;

    public class_8242() {
        this(emptyLines(), emptyLines());
    }

    public class_8242(class_2561[] messages, class_2561[] filteredMessages) {
        this.messages = messages.clone();
        this.filteredMessages = filteredMessages.clone();
    }

    private static class_2561[] emptyLines() {
        return new class_2561[] {class_2561.method_43473(), class_2561.method_43473(), class_2561.method_43473(), class_2561.method_43473()};
    }

    public class_2561 method_49859(int line, boolean filtered) {
        return (filtered ? filteredMessages : messages)[line];
    }

    public class_2561[] method_49877(boolean filtered) {
        return (filtered ? filteredMessages : messages).clone();
    }

    public class_8242 method_49857(int line, class_2561 message) {
        class_2561[] raw = messages.clone();
        class_2561[] filtered = filteredMessages.clone();
        raw[line] = message;
        filtered[line] = message;
        return new class_8242(raw, filtered);
    }
}
