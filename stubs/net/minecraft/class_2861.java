// Stand-in for Minecraft's RegionFile (class_2861): only named; the mod opens it through reflection.
package net.minecraft;

public class class_2861 {
}
