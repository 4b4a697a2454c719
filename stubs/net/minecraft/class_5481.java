// Stand-in for Minecraft's OrderedText (class_5481): a rendered line of styled text.
package net.minecraft;

public interface class_5481 {
    static class_5481 method_30747(String text, class_2583 style) {
        return new class_5481() {
        };
    }
}
