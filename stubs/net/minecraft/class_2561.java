// Stand-in for Minecraft's Text (class_2561): a piece of chat text with a style and appended siblings.
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43470(String text) {
        return class_5250.literal(text);
    }

    static class_5250 method_43471(String key) {
        return class_5250.translatable(key, new Object[0]);
    }

    static class_5250 method_43469(String key, Object... args) {
        return class_5250.translatable(key, args);
    }

    static class_5250 method_43473() {
        return class_5250.literal("");
    }

    static class_2561 method_30163(String text) {
        return text == null ? method_43473() : method_43470(text);
    }

    String getString();
}
