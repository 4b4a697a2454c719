// Stand-in for Minecraft's WeightedSoundSet (class_1146); only named in a sound listener signature.
package net.minecraft;

public class class_1146 {
}
