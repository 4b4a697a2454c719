// Stand-in for Minecraft's OrderedText (class_5481): only named as a type of rendered text lines.
package net.minecraft;

public interface class_5481 {
}
